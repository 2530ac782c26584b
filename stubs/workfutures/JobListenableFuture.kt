// Stand-ins under invented names for library internals (androidx.work's internal JobListenableFuture (its SettableFuture)), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 3).
package workfutures

class JobListenableFuture<R> {
    val underlying = Settable()
    class Settable {
        var isDone = false
        var error: Throwable? = null
        fun cancel(mayInterrupt: Boolean) { isDone = true }
        fun setException(e: Throwable) { error = e; isDone = true }
    }
}
