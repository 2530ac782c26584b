// Stand-ins under invented names for library internals (Koin's Android logger), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 5).
package app.di.logger

class KoinConfigLike(val level: Int) : app.di.logging.LoggerLike {
    override fun isAt(level: Int) = level >= this.level
    override fun log(level: Int, message: String) { android.util.Log.i("Koin", message) }
}
