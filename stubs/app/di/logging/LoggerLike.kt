// Stand-ins under invented names for library internals (Koin's Logger), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 5).
package app.di.logging

interface LoggerLike {
    fun isAt(level: Int): Boolean
    fun log(level: Int, message: String)
}
