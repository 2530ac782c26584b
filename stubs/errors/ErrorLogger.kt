// Stand-in for a myTarget SDK internal (not served): logs an error after its prefix.
package errors

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun logError(t: Throwable, prefix: StringBuilder, extra: Any?) {
        Log.e("AdLog", prefix.append(t.message).toString())
    }
}
