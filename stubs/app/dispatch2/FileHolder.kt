// Stand-ins under invented names for library internals (androidx.datastore's SingleProcessDataStore and its Final state), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 0).
package app.dispatch2

class ErrorEvent(val error: Throwable)

class FileHolder(private val path: java.io.File) {
    val events = Events()
    fun file() = path
    class Events { val emitted = ArrayList<Any?>(); fun emit(event: Any?) { emitted.add(event) } }
    companion object {
        val LOCK = Any()
        val CACHE = HashSet<String>()
    }
}
