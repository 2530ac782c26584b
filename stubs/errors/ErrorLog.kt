// Stand-in for a myTarget SDK internal (not served): logs an error after its message.
package errors

object ErrorLog {
    @JvmStatic
    fun logWithMessage(t: Throwable, message: StringBuilder, extra: Any?) {
        android.util.Log.e("AdLog", message.append(t.message).toString())
    }
}
