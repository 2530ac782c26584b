// firebase-components' ComponentContainer under an invented name, used only by the library copy app.dispatch.ExecutorFactory (FirebaseCommonKtxRegistrar's dispatcher factories; no app job reaches it): the served class.
package registry

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
