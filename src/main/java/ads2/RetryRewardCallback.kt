/*
 * Retries a rewarded load down the config list. Each failure drops the failed config from the
 * shared list and calls loadAd again; a success goes straight to the delegate.
 */
package ads2

import android.app.Activity
import ads.admob.RewardedAdHolder
import ads.config.AdUnitConfig
import ads.listener.RewardedLoadListener

class RetryRewardCallback(
    private val delegate: RewardedLoadListener?,
    private val configs: MutableList<AdUnitConfig>,
    private val config: AdUnitConfig,
    private val loader: AdmobRewardLoader,
    private val activity: Activity,
    private val unitKey: String
) : RewardedLoadListener {
    override fun onFailure(error: String?) {
        // This removes from the caller's own list, so the next enabled entry comes first.
        configs.remove(config)
        loader.loadAd(activity, unitKey, configs, delegate)
    }

    override fun onLoaded(ad: RewardedAdHolder?) {
        delegate?.onLoaded(ad)
    }
}
