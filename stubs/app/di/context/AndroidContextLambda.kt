// Stand-ins under invented names for library internals (Koin's androidContext declaration), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 5).
package app.di.context

class AndroidContextLambda(val app: android.app.Application, val kind: Int) : (app.di.module.OptionsBuilder) -> Unit {
    override fun invoke(module: app.di.module.OptionsBuilder) {}
}
