/*
 * Loads, caches and shows one app-open ad, and tracks the foreground activity through activity
 * lifecycle callbacks registered at construction. loadAd turns a placement key into admob ad unit
 * ids from the remote config and passes them to loadAds. loadAds tries them in order through
 * FallbackAdCallback and AppOpenLoadCallback, which stores the loaded ad in appOpenAd with its
 * loadTime. When an observed lifecycle reaches ON_START, showAd shows the cached ad if
 * isAdAvailable allows it, and otherwise starts a reload for lastAdUnitId. FullScreenCallback
 * clears appOpenAd, updates the shared isShowing flag and reloads after dismissal.
 */
package app.appopen

import adcallbacks.AdListener
import ads2.AdManager
import ads2.NativeAdCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.work.AdConfigProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager(val application: Application) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    companion object {
        var instance: AppOpenAdManager? = null

        /**
         * Shared by all instances: FullScreenCallback sets it true on show and false on dismissal
         * or show failure, and showAd does not show while it is true.
         */
        var isShowing = false
    }

     var appOpenAd: AppOpenAd? = null
     var loadTime: Long = 0
     var loadCallback: AppOpenLoadCallback? = null

     /**
      * Holds placement keys with a load in flight, so a second loadAd for the same key fails at
      * once; DispatchCallback removes the key on success or on final failure.
      */
     val loadingAdUnits = mutableSetOf<String>()
     var currentActivity: Activity? = null
     var disabled = false
     var lastAdUnitId: String? = null
     var listener: AdListener? = null

    init {
        this.application.registerActivityLifecycleCallbacks(this)
    }

    /** Load AppOpen  */
    fun loadAd(adUnitId: String, callback: DispatchCallback?) {
        if (loadingAdUnits.contains(adUnitId)) {
            callback?.onFailure(NullPointerException("Ads is loading"))
            return
        }

        lastAdUnitId = adUnitId

        val configRepository = AdConfigProvider.getRepository(application)
        val config = configRepository.getConfig()

        // Only placement entries whose network is "admob" count; a placement with one admob entry
        // and one other entry yields just the admob adUnitId. A missing config or disabled remote
        // ads gives an empty list.
        val adUnitIds = if (config != null && configRepository.isAdsEnabled()) {
            config.placements?.get(adUnitId)?.filter {
                it.network == "admob"
            }?.map {
                it.adUnitId
            } ?: emptyList()
        } else emptyList()

        if (adUnitIds.isEmpty()) {
            callback?.onFailure(NullPointerException("Ad open does not config"))
            return
        }

        loadingAdUnits.add(adUnitId)
        loadAds(adUnitIds, DispatchCallback(callback, this, adUnitId))
    }
    fun loadAds(adUnitIds: List<String>, callback: NativeAdCallback?) {
        if (adUnitIds.isEmpty()) {
            callback?.onFailure(NullPointerException("No ads found"))
            return
        }

        val adUnitId = adUnitIds.firstOrNull()

        if (adUnitId.isNullOrBlank()) {
            callback?.onFailure(NullPointerException("No ads found"))
        } else {
            val dispatchCallback = FallbackAdCallback(callback, adUnitIds, this, adUnitId)

            // A still-valid cached ad is reported as success with no request, so the listed ids
            // are not tried.
            if (isAdAvailable()) {
                appOpenAd?.let {
                    dispatchCallback.onSuccess(it)
                }
            } else {
                loadCallback = AppOpenLoadCallback(this, dispatchCallback, adUnitId)
                val request: AdRequest = AdRequest.Builder().build()
                AppOpenAd.load(
                    application,
                    adUnitId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback as AppOpenLoadCallback
                )
            }
        }
    }

    fun isAdAvailable(): Boolean {

        var adsDisabled = false

        try {

            // Ads count as disabled if the local setting says so or the user is premium; if
            // AdManager throws, the flag stays false and only the remote, expiry and disabled
            // checks apply.
            AdManager.getInstance(application).run { adsDisabled = getAdSettings().isAdsDisabled || premiumManager.isPremium() }

            // Makes sure the remote config is initialized.
            AdManager.getInstance(application).remoteConfig

        } catch (e: Exception) {
            e.printStackTrace()
            adsDisabled = false
        }

        val remoteAdsEnabled = AdConfigProvider.getRepository(application).isAdsEnabled()
        // The loaded ad expires after 4 hours.
        return appOpenAd != null
                && remoteAdsEnabled && System.currentTimeMillis() - loadTime < 14400000L
                && !adsDisabled
                && !disabled
    }

    fun showAd(activity: Activity?) {
        if (!isShowing && isAdAvailable()) {
            val fullScreenContentCallback: FullScreenContentCallback = FullScreenCallback(activity, this)

            appOpenAd?.let {
                it.fullScreenContentCallback = fullScreenContentCallback

                Handler(Looper.getMainLooper()).postDelayed({ it.show(activity!!) }, 100)
            }
        } else {
            // When an ad is already showing or none is usable, a reload for the last placement
            // starts instead, with no callback.
            lastAdUnitId?.let { loadAd(it, null) }
        }
    }


    /**
     * currentActivity follows the latest created, started, resumed or state-saving activity, and
     * is cleared when any activity is destroyed.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAd(currentActivity)
    }

}
