// firebase-components' ComponentFactory and Qualified under invented names, used only by the library copy app.dispatch.ExecutorFactory (FirebaseCommonKtxRegistrar's dispatcher factories; no app job reaches it):
// the served classes; the factory's create is reached through the name the copy writes (provide).
package components

interface ComponentFactory : com.google.firebase.components.ComponentFactory<Any?> {
    fun provide(container: com.google.firebase.components.ComponentContainer): Any?

    override fun create(container: com.google.firebase.components.ComponentContainer): Any? = provide(container)
}

typealias QualifiedKey<T> = com.google.firebase.components.Qualified<T>
