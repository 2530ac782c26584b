// Stand-in for Glide's FactoryPools.Factory under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package pools

interface InstanceFactory {
    fun createSha256Digester(): Any
}
