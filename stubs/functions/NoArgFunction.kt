// Stand-in for a no-argument function type under an invented name (app.vungle.provider): Kotlin's
// () -> R.
package functions

interface NoArgFunction<out R> : () -> R
