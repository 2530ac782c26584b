package ads2

import adcallback.AdCallback
import android.app.Activity
import android.content.Context
import appconfig.AdMobConfig

/**
 * The app's entry to its ads, one shared instance built from the first activity that asks.
 */
class AdManager(val activity: Activity) {
    private val fullScreenAds = FullScreenAds()

    fun fullScreenAds(): FullScreenAds = fullScreenAds

    /** Full-screen ads by placement key; with ads off each call ends the ad at once. */
    class FullScreenAds {
        fun show(activity: Activity, key: String, showLoading: Boolean, callback: AdCallback) {
            callback.onAdClosed()
        }

        fun loadAndShow(activity: Activity, key: String, showLoading: Boolean, callback: AdCallback) {
            show(activity, key, showLoading, callback)
        }
    }

    companion object {
        @JvmStatic
        var instance: AdManager? = null

        @JvmStatic
        fun getInstance(activity: Activity): AdManager = instance ?: AdManager(activity).also { instance = it }

        /** A full-screen ad can be shown right away for [key]. */
        @JvmStatic
        fun isAdAvailable(context: Context, key: String): Boolean = AdMobConfig.config?.enabled == true
    }
}
