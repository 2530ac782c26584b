// Stand-in for the Google Mobile Ads SDK (play-services-ads, not used here): requests, errors and
// the full-screen content callback the app's ad code names. Loads are answered at once, with no
// network.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

open class AdError(private val code: Int, val message: String, val domain: String) {
    fun getCode(): Int = code
}

/** Codes as the SDK numbers them: 1 invalid request, 3 no fill. */
class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdValue(val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

/** A full-screen ad of the stand-in: show reports shown, an impression, then dismissed. */
abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: android.app.Activity) {
        val callback = fullScreenContentCallback
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        paidListener?.onPaidEvent(AdValue(0))
        callback?.onAdDismissedFullScreenContent()
    }

    companion object {
        private val UNIT_ID = Regex("ca-app-pub-\\d+/\\d+")

        /** As the SDK does, a malformed unit id fails with code 1; any other load succeeds at once. */
        @JvmStatic
        fun <T> answer(adUnitId: String, callback: AdLoadCallback<T>, ad: () -> T) {
            if (UNIT_ID.matches(adUnitId)) callback.onAdLoaded(ad())
            else callback.onAdFailedToLoad(LoadAdError(1, "Invalid ad unit ID: $adUnitId", "com.google.android.gms.ads"))
        }
    }
}
