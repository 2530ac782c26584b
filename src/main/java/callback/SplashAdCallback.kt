package callback

import adcallback.AdCallback
import ads2.AdManager
import android.app.Activity
import appopen.AdLoadOptions

/**
 * Shows the splash's full-screen ad (when [showAd]) once the ad config is known, then runs
 * [onClosed]; [onFailed] runs when the ad cannot be had.
 */
class SplashAdCallback(
    private val showAd: Boolean,
    private val adManager: AdManager,
    private val activity: Activity,
    private val onClosed: () -> Unit,
    private val onFailed: () -> Unit,
    val options: AdLoadOptions
) {
    fun onConfigReady(placementKey: String) {
        if (!showAd || activity.isFinishing) {
            onFailed()
            return
        }
        adManager.fullScreenAds().loadAndShow(activity, placementKey, true, AdCallback(onClosed))
    }
}
