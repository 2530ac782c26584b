// Stand-in for androidx.core's Continuation.asOutcomeReceiver() under an invented name
// (app.topics.TopicsFetcher; androidx.core 1.5.0 here has none): resumes the coroutine once with
// the platform's result or error.
package adapters

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationOutcomeAdapter<R, E : Throwable>(private val continuation: Continuation<R>) :
    OutcomeReceiver<R, E>, AtomicBoolean(false) {
    override fun onResult(result: R) {
        if (compareAndSet(false, true)) continuation.resume(result)
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) continuation.resumeWithException(error)
    }
}
