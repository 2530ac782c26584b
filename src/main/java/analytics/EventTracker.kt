package analytics

import android.content.Context
import androidx.core.os.bundleOf

/** One-line app events, with optional string parameters. */
object EventTracker {
    @JvmStatic
    fun logEvent(context: Context, name: String) = logEvent(context, name, emptyMap())

    @JvmStatic
    fun logEvent(context: Context, name: String, params: Map<String, String>) =
        AnalyticsBuilder(context).build().events().logEvent(bundleOf(*params.toList().toTypedArray()), name)
}

/** The ad callbacks' name for the same events. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(activity: android.app.Activity, name: String) = EventTracker.logEvent(activity, name)

    /** An event relayed from another SDK ([origin], e.g. "clx" for Crashlytics). */
    fun logEvent(origin: String, name: String, params: android.os.Bundle) {
        android.util.Log.d("AnalyticsLogger", "\$origin/\$name \$params")
    }
}
