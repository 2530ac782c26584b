/*
 * Handles the result of one AppOpenAd.load request. On success it stores the ad and the current
 * time in the owning manager, where isAdAvailable uses them for the expiry check, and then passes
 * the ad on. On failure it wraps the error message in an exception for the callback, which loadAds
 * sets to a FallbackAdCallback that tries the next id.
 */
package app.appopen

import ads2.NativeAdCallback
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import java.util.Date

/**
 * AppOpenAdLoadCallback để load quảng cáo app open.
 */
class AppOpenLoadCallback(
    private val owner: AppOpenAdManager,
    private val callback: NativeAdCallback?,
    private val adUnitId: String
) : AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        owner.appOpenAd?.let {
            it.setOnPaidEventListener { value ->
                Log.d("TAG::", "onPaidEvent: Open ads " + it.adUnitId + " " + value.valueMicros)
            }
        }
        owner.loadTime = (Date()).time
        callback?.onSuccess(ad)
        Log.d("TAG::", "onAdLoaded: Open ads " + adUnitId + " " + "")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback?.onFailure(NullPointerException("Load ad error " + loadAdError.message))
        Log.d("TAG::", "onAdFailedToLoad: Open ads " + loadAdError.message + " " + "")
    }
}
