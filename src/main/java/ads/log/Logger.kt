/*
 * Writes ad log lines to Logcat at debug, warning or error level, using the tag "AdLog" when the
 * tag is null; log and d both go to debug.
 */
package ads.log

import android.os.Bundle
import android.util.Log

/** The ad code's log lines (tag "AdLog"), and the typed Parcelable read of API 33. */
object Logger {
    @JvmStatic
    fun debug(tag: String?, message: String) {
        Log.d(tag ?: "AdLog", message)
    }

    @JvmStatic
    fun log(tag: String?, message: String) = debug(tag, message)

    @JvmStatic
    fun d(tag: String?, message: String) = debug(tag, message)

    @JvmStatic
    fun warn(tag: String?, message: String) {
        Log.w(tag ?: "AdLog", message)
    }

    @JvmStatic
    fun error(tag: String?, message: String) {
        Log.e(tag ?: "AdLog", message)
    }

    /**
     * The typed getParcelable overload returns null when the key is missing or holds no value of
     * that type.
     */
    @JvmStatic
    fun <T> getParcelable(bundle: Bundle, key: String, type: Class<T>): T? = bundle.getParcelable(key, type)
}
