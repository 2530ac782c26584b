/*
 * Tries ad unit ids one after another: a failure reloads with the failed id removed, so [a, b]
 * failing on a retries with [b], and an emptied list ends in "No ads found".
 */
package app.appopen

import ads2.NativeAdCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class FallbackAdCallback(
    private val listener: NativeAdCallback?,
    private val adUnitIds: List<String>,
    private val manager: AppOpenAdManager,
    private val adUnitId: String
) : NativeAdCallback {
    override fun onSuccess(data: Any?) {
        listener?.onSuccess(data as AppOpenAd)
    }

    override fun onFailure(e: NullPointerException) {
        manager.loadAds(adUnitIds.toMutableList().apply { remove(adUnitId) }, listener)
    }
}
