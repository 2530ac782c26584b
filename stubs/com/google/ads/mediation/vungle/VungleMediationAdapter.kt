// Stand-in for the AdMob Vungle adapter (not served), whose synthetic accessors app.vungle.init
// calls: the ad config, the load callback, the rewarded ad, the user id and the ad factory.
package com.google.ads.mediation.vungle

import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.f1_2
import com.vungle.ads.s0_2

class VungleMediationAdapter(
    private val adConfig: AdConfig?,
    private val userId: String?,
    private val loadCallback: LoadCallback
) : RewardedAdListener {
    interface LoadCallback {
        fun onSuccess(ad: s0_2)
        fun onFailure(error: AdError)
    }

    class VungleFactory

    private val factory = VungleFactory()
    private var rewardedAd: s0_2? = null

    override fun onAdLoaded(ad: s0_2) = loadCallback.onSuccess(ad)

    companion object {
        const val TAG = "VungleMediationAdapter"
        const val ERROR_DOMAIN = "com.vungle.ads"

        @JvmStatic
        fun getAdError(error: f1_2): AdError = AdError(error.code, error.message, ERROR_DOMAIN)

        @JvmStatic
        fun a(adapter: VungleMediationAdapter): AdConfig? = adapter.adConfig

        @JvmStatic
        fun b(adapter: VungleMediationAdapter): LoadCallback = adapter.loadCallback

        // Before f has stored an ad this throws, whereas reading the adapter's field in the
        // library gives null.
        @JvmStatic
        fun c(adapter: VungleMediationAdapter): s0_2 = adapter.rewardedAd!!

        @JvmStatic
        fun d(adapter: VungleMediationAdapter): String? = adapter.userId

        @JvmStatic
        fun e(adapter: VungleMediationAdapter): VungleFactory? = adapter.factory

        @JvmStatic
        fun f(adapter: VungleMediationAdapter, ad: s0_2) {
            adapter.rewardedAd = ad
        }
    }
}
