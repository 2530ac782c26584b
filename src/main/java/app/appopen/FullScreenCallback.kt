/*
 * Handles the full-screen events of a shown app-open ad, keeps the shared isShowing flag in step,
 * and forwards shown, dismissed and error events to the manager's listener as admob events.
 */
package app.appopen

import ads2.AdNetwork
import analytics.AnalyticsLogger
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(
    private val activity: Activity?,
    private val target: AppOpenAdManager
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Clearing the ad before reloading makes isAdAvailable false, so the reload requests a
        // fresh ad instead of reporting the dismissed one.
        target.appOpenAd = null
        AppOpenAdManager.isShowing = false

        target.lastAdUnitId?.let { target.loadAd(it, null) }
        target.listener?.onDismissed(AdNetwork.ADMOB)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        target.listener?.onError(adError.message)
        AppOpenAdManager.isShowing = false
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Impressions are logged to analytics only when showAd was given an activity.
        if (activity != null) {
            val eventName = "ad_impression_" + "open"
            AnalyticsLogger.logEvent(activity, eventName)
            Log.d("TAG::", "AdImpression logAdImpression: " + eventName)
        }
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowing = true
        target.listener?.onShown(AdNetwork.ADMOB)
    }
}
