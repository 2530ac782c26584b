/*
 * Loads a rewarded interstitial from an ordered list of unit configs. loadAd picks the first
 * enabled config and builds an AdMob holder only when d_2.l maps its type to AdProvider.ADMOB. It
 * then either reports a blocked unit or starts RewardedInterstitialAd.load. Both paths end in one
 * RetryRewardedInterstitialCallback, which is given this loader, the activity, the key and the
 * same config list.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.work.a_2
import androidx.work.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import ads.admob.RewardedInterstitialHolder
import ads.admob.RewardedInterstitialLoadCallback
import ads.config.AdConfigRepository
import ads.config.AdUnitConfig
import ads.listener.InterstitialLoadListener

class AdmobRewardInterstitialLoader(context: Context) {
    private val configs: AdConfigRepository
    private val pendingRequests: HashMap<String, RetryRewardedInterstitialCallback?>
    private val loadingQueue: LinkedHashSet<String>

    init {
        configs = a_2.d(context)
        this.pendingRequests = HashMap()
        this.loadingQueue = LinkedHashSet()
    }

    fun loadAd(
        activity: Activity,
        unitKey: String,
        adConfigs: MutableList<AdUnitConfig>,
        delegate: InterstitialLoadListener?
    ) {
        var adConfig: AdUnitConfig? = null
        if (adConfigs.isNotEmpty()) {
            for (item in adConfigs) {
                if (item.enabled) {
                    adConfig = item
                    break
                }
            }
        }
        // Null here covers both an empty list and a list whose entries are all disabled.
        if (adConfig == null) {
            delegate?.onFailure("Ad was not configured")
            return
        }

        val ad = when (d_2.l(adConfig.type)) {
            AdProvider.ADMOB -> RewardedInterstitialHolder(adConfig.unitId)

            else -> null
        }

        // A non-AdMob type fails straight to the delegate, without trying later entries.
        if (ad == null) {
            delegate?.onFailure("Ad was not configured")

            return
        }

        // Each key is added only once; repeated calls for the same key leave the set unchanged.
        if (!loadingQueue.contains(unitKey)) {
            loadingQueue.add(unitKey)
            Log.d("TAG::", "loadAdsByUnitKey: add $unitKey to loading queue")
        }

        val callback = RetryRewardedInterstitialCallback(
            delegate, adConfigs, adConfig, this, activity, unitKey
        )

        // Without a blocker instance, every unit is loaded.
        val blocker = AdUnitBlocker.instance
        if (blocker != null && blocker.isUnitBlocked(ad.unitId)) {
            Log.d("TAG::", "AdmobRewardInterstitialAds ad blocked: " + ad.unitId)

            // A blocked unit goes through the same callback as a real load failure, not straight
            // to the delegate.
            callback.onFailure("Unit " + ad.unitId + " has blocked")
        } else {
            Log.d("TAG::", "AdmobRewardInterstitialAds load: " + ad.unitId)
            RewardedInterstitialAd.load(
                activity, ad.unitId, AdRequest.Builder().build(),
                RewardedInterstitialLoadCallback(ad, callback, activity)
            )
        }
    }
}
