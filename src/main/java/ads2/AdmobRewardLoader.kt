/*
 * Loads a rewarded ad from an ordered list of unit configs and falls back along the list on
 * failure. loadAd takes the first enabled config, builds a RewardedAdHolder only for the AdMob
 * provider type, and attaches a RetryRewardCallback to the holder. For a blocked unit, that
 * callback's onFailure runs at once; it removes the config and calls loadAd again. Otherwise
 * RewardedAd.load starts with a load callback that receives the holder. The recursion ends once no
 * enabled config is left and the delegate gets "Ad was not configured".
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.work.a_2
import androidx.work.d_2
import com.google.android.gms.ads.rewarded.RewardedAd
import ads.admob.RewardedAdHolder
import ads.admob.RewardedAdLoadCallback
import ads.admob.RewardedAdRequestBuilder
import ads.config.AdConfigRepository
import ads.config.AdUnitConfig
import ads.listener.RewardedLoadListener

class AdmobRewardLoader(context: Context) {
    private val configRepository: AdConfigRepository
    private val pendingLoads: HashMap<String, RetryRewardCallback?>
    private val loadingQueue: LinkedHashSet<String>

    init {
        configRepository = a_2.d(context)
        this.pendingLoads = HashMap()
        this.loadingQueue = LinkedHashSet()
    }

    fun loadAd(
        activity: Activity,
        unitKey: String,
        adConfigs: MutableList<AdUnitConfig>,
        delegate: RewardedLoadListener?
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
        // Disabled entries are skipped, not removed, so a list whose entries are all disabled
        // fails here even though it is not empty.
        if (adConfig == null) {
            delegate?.onFailure("Ad was not configured")

            return
        }

        val ad = when (d_2.l(adConfig.type)) {
            AdProvider.ADMOB -> RewardedAdHolder(adConfig.unitId)

            else -> null
        }

        // A non-AdMob type fails without retrying the rest of the list.
        if (ad == null) {
            delegate?.onFailure("Ad was not configured")

            return
        }
        if (!loadingQueue.contains(unitKey)) {
            loadingQueue.add(unitKey)

            Log.d("TAG::", "loadAdsByUnitKey: add $unitKey to loading queue")
        }

         val callback = RetryRewardCallback(delegate, adConfigs, adConfig, this, activity, unitKey)
         // The callback has to be on the holder before the blocked check, which reads it back from
         // there.
         ad.callback = callback

        val blocker = AdUnitBlocker.instance
        // A null unit id is checked as an empty string, which is never blocked.
        if (blocker != null && blocker.isUnitBlocked(ad.unitId ?: "")) {
            Log.d("TAG::", "AdmobRewardAdvertisement ad blocked: " + ad.unitId)
            if (ad.callback != null) {
                ad.callback!!.onFailure("Unit " + ad.unitId + " has blocked")
            }
        } else {
            Log.d("TAG::", "AdmobRewardAdvertisement load: " + ad.unitId)
            // With a null unit id nothing is loaded and no callback runs.
            ad.unitId?.let { unitId ->
                RewardedAd.load(
                    activity, unitId,
                    RewardedAdRequestBuilder().build(),
                    RewardedAdLoadCallback(ad, activity)
                )
            }
        }
    }
}
