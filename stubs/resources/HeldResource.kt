// Stand-in for Glide's Resource under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package resources

interface HeldResource {
    fun get(): Any
}
