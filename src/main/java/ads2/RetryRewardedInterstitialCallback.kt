/*
 * Wraps one rewarded interstitial load: a failure removes the tried config from the shared list
 * and loads again with the rest, and a success goes straight to the delegate.
 */
package ads2

import ads.admob.RewardedInterstitialHolder
import ads.config.AdUnitConfig
import ads.listener.InterstitialLoadListener
import android.app.Activity

/** As RetryRewardCallback, for rewarded interstitials: a failed config is dropped and the next is tried. */
class RetryRewardedInterstitialCallback(
    private val delegate: InterstitialLoadListener?,
    private val configs: MutableList<AdUnitConfig>,
    private val config: AdUnitConfig,
    private val loader: AdmobRewardInterstitialLoader,
    private val activity: Activity,
    private val unitKey: String
) : InterstitialLoadListener {
    override fun onFailure(error: String) {
        // Removing before reloading means each config is tried once per chain of retries.
        configs.remove(config)
        loader.loadAd(activity, unitKey, configs, delegate)
    }

    override fun onLoaded(ad: RewardedInterstitialHolder?) {
        delegate?.onLoaded(ad)
    }
}
