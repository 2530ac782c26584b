// Stand-ins under invented names for library internals (Koin's KoinApplication, logger, module and registry), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 5; MainApplication starts Koin itself).
package app.koinlike

class KoinLike(var logger: Any?, val registry: Any?) {
    val modules = ArrayList<Any?>()
    fun registerModules(list: List<Any?>, allowOverride: Boolean) { modules.addAll(list) }
}
