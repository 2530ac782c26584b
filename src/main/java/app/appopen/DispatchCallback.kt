/*
 * Wraps the caller's callback for one loadAd call and frees the placement key in loadingAdUnits
 * after forwarding; on success the caller receives Unit rather than the ad.
 */
package app.appopen

import ads2.NativeAdCallback

class DispatchCallback(
    private val listener: NativeAdCallback?,
    private val target: AppOpenAdManager,
    private val adUnitId: String
) : NativeAdCallback {
    override fun onFailure(e: NullPointerException) {
        listener?.onFailure(e)
        target.loadingAdUnits.remove(adUnitId)
    }

    override fun onSuccess(data: Any?) {
        listener?.onSuccess(Unit)
        target.loadingAdUnits.remove(adUnitId)

    }
}
