// Stand-in for a library's instance check under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package typechecks

object TypeChecks {
    @JvmStatic
    fun ensureType(value: Any): Any = value
}
