/*
 * Hands out the wrapped event logger or the raw FirebaseAnalytics for its context; create returns
 * this same provider.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Hands out the app's Firebase Analytics. */
class AnalyticsProvider(private val context: Context) {
    fun create(): AnalyticsProvider = this

    fun get(): AnalyticsBuilder.Analytics = AnalyticsBuilder(context).build()

    fun getFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
