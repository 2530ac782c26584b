/*
 * Wraps FirebaseAnalytics in a small logger whose events, logger and tracker calls all return the
 * same object, so any of those chains ends at logEvent.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Builds the app's event logger over Firebase Analytics. */
class AnalyticsBuilder(private val context: Context) {
    fun build(): Analytics = Analytics(FirebaseAnalytics.getInstance(context))

    fun create(): Analytics = build()

    class Analytics(private val firebaseAnalytics: FirebaseAnalytics) {
        fun events(): Analytics = this

        fun logger(): Analytics = this

        fun tracker(): Analytics = this

        val tracker: Analytics get() = this

        // Params come first here and the name first in Firebase's call; null params log the event
        // with none.
        fun logEvent(params: Bundle?, name: String) = firebaseAnalytics.logEvent(name, params)

        fun track(params: Bundle?, name: String) = logEvent(params, name)
    }
}
