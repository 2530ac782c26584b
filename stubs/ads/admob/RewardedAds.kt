// Stand-in for the Braly ad library's AdMob rewarded holders and load callbacks (com.braly.*, not
// served): a holder keeps the unit id, the loaded ad and the listener; a failed load is counted by
// the app's AdUnitBlocker before the listener hears of it.
package ads.admob

import ads.listener.InterstitialLoadListener
import ads.listener.RewardedLoadListener
import ads2.AdUnitBlocker
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedAdHolder(val unitId: String?) {
    var callback: RewardedLoadListener? = null
    var ad: RewardedAd? = null
}

class RewardedAdRequestBuilder {
    fun build(): AdRequest = AdRequest.Builder().build()
}

class RewardedAdLoadCallback(private val holder: RewardedAdHolder, private val activity: Activity) :
    com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        holder.ad = ad
        holder.callback?.onLoaded(holder)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdUnitBlocker.instance?.recordLoadError(holder.unitId ?: "", loadAdError)
        holder.callback?.onFailure(loadAdError.message)
    }
}

class RewardedInterstitialHolder(val unitId: String) {
    var ad: RewardedInterstitialAd? = null
}

class RewardedInterstitialLoadCallback(
    private val holder: RewardedInterstitialHolder,
    private val callback: InterstitialLoadListener?,
    private val activity: Activity
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        holder.ad = ad
        callback?.onLoaded(holder)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdUnitBlocker.instance?.recordLoadError(holder.unitId, loadAdError)
        callback?.onFailure(loadAdError.message)
    }
}
