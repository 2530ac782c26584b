// kotlinx.coroutines' CoroutineDispatcher under an invented name, used only by the library copy app.dispatch.ExecutorFactory (FirebaseCommonKtxRegistrar's dispatcher factories; no app job reaches it): the served class.
package coroutines

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
