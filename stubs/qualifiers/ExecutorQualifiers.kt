// firebase-annotations' executor qualifiers under invented names, used only by the library copy app.dispatch.ExecutorFactory (FirebaseCommonKtxRegistrar's dispatcher factories; no app job reaches it): the served annotations.
package qualifiers

typealias BlockingExecutor = com.google.firebase.annotations.concurrent.Blocking
typealias LightweightExecutor = com.google.firebase.annotations.concurrent.Lightweight
typealias BackgroundExecutor = com.google.firebase.annotations.concurrent.Background
typealias UiExecutor = com.google.firebase.annotations.concurrent.UiThread
