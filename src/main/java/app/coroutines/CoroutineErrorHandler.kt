package app.coroutines

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The handler AppUtils.launchOnIo (kind 1) and launchOnMain (kind 2) add: a failure is logged, not thrown. */
class CoroutineErrorHandler(val kind: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("AppUtils", if (kind == 1) "launchOnIo" else "launchOnMain", exception)
    }
}
