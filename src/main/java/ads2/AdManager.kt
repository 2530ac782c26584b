package ads2

import adcallback.AdCallback
import adconfig.AdConfigType
import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.work.a_2
import app.ads.NativeAdManager
import app.appopen.AppOpenAdManager
import appconfig.AdMobConfig
import com.braly.ads.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import consent.ConsentManager
import org.koin.java.KoinJavaComponent
import prefs.LanguagePrefs

/**
 * The app's entry to its ads, one shared instance built from the first context that asks: native
 * and house ads through NativeAdManager, app-open ads through AppOpenAdManager, rewarded ads
 * through the loaders Koin builds.
 */
class AdManager(val context: Context) {
    private val fullScreenAds = FullScreenAds()
    private val adSettings = AdSettings()
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    val premiumManager = PremiumManager(context)
    val consentManager = ConsentManager()

    /** NativeAdManager in its ad role: the ads loaded by unit key, the keys in flight, the backup placement. */
    val nativeAdManager = NativeAdManager().also {
        it.source = context.applicationContext
        it.settings = a_2.d(context)
        it.registry = HashMap<String, Any>()
        it.context = HashSet<String>()
        it.extras = "native_backup"
    }
    val nativeAds = NativeAds(nativeAdManager)
    val adLoader get() = nativeAds
    val loader get() = nativeAds
    val nativeAdLoader get() = nativeAds
    val appOpenAds: AppOpenAdManager? get() = AppOpenAdManager.instance
    val rewardLoader: AdmobRewardLoader get() = KoinJavaComponent.get(AdmobRewardLoader::class.java)
    val rewardInterstitialLoader: AdmobRewardInterstitialLoader get() = KoinJavaComponent.get(AdmobRewardInterstitialLoader::class.java)

    fun fullScreenAds(): FullScreenAds = fullScreenAds

    fun getAdSettings(): AdSettings = adSettings

    /** Whether ads, and so the consent to them, apply: the user has not bought premium. */
    fun checkPremium(activity: Activity): Boolean = !premiumManager.isPremium()

    /** A native ad of [placementKey] is loaded and waits to be shown. */
    fun isLoaded(placementKey: String): Boolean = nativeAdManager.hasNativeAd(placementKey)

    fun hasPlacement(placementKey: String): Boolean = isLoaded(placementKey)

    fun isNativeAdEnabled(placementKey: String): Boolean = isLoaded(placementKey)

    fun isNativeAdLoaded(placementKey: String): Boolean = isLoaded(placementKey)

    fun showNative(fragment: Fragment, view: NativeAdView, placementKey: String) = show(fragment, null, placementKey, view)

    fun showNativeAd(fragment: Fragment, view: NativeAdView, placementKey: String) = show(fragment, null, placementKey, view)

    /** Shows the placement's ad (or its backup's) in [view], reloads it, and refreshes it while [fragment] lives. */
    fun show(fragment: Fragment, handler: Handler?, placementKey: String, view: NativeAdView) =
        nativeAdManager.showNative(fragment, handler, placementKey, view, true)

    fun populate(fragment: Fragment, view: NativeAdView, placementKey: String) = show(fragment, null, placementKey, view)

    fun getResumeAdType(activity: Activity): AdConfigType =
        if (remoteConfig.getString("resume_ad_type") == "interstitial") AdConfigType.INTERSTITIAL else AdConfigType.APP_OPEN

    class NativeAds(private val manager: NativeAdManager) {
        fun load(context: Context, placementKey: String, callback: NativeAdCallback?) = manager.loadNative(context, placementKey, callback)

        fun load(context: Context, placementKey: String, onDone: Runnable?) = manager.loadNativeWithCallback(context, placementKey, onDone)

        fun loadNativeAd(context: Context, placementKey: String, callback: NativeAdCallback?) = load(context, placementKey, callback)
    }

    /** Ads the user switched off on this device. */
    class AdSettings {
        var isAdsDisabled: Boolean = false
    }

    /** Whether the user bought the app free of ads; set only by a purchase (none is made here). */
    class PremiumManager(private val context: Context) {
        fun isPremium(): Boolean = LanguagePrefs(context).preferences().getBoolean("is_premium", false)
    }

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
        fun getInstance(context: Context): AdManager = instance ?: AdManager(context).also { instance = it }

        /** A full-screen ad can be shown right away for [key]. */
        @JvmStatic
        fun isAdAvailable(context: Context, key: String): Boolean = AdMobConfig.config?.enabled == true
    }
}
