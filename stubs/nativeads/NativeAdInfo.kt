// Stand-ins for myTarget SDK internals (not served): a native ad's data and its listeners.
package nativeads

import sections.AdSection

open class NativeAdInfo {
    @JvmField var navigationType: String = ""
    @JvmField var storeType: String? = null
    @JvmField var title: String? = null
    @JvmField var ctaText: String? = null
    @JvmField var domain: String? = null
    @JvmField var ageRestrictions: String? = null
    @JvmField var disclaimer: String? = null
    @JvmField var description: String? = null
    @JvmField var disclaimerInfo: DisclaimerInfo? = null
    @JvmField var rating: Float = 0f
    @JvmField var votes: Int = 0
    @JvmField var hasVideo: Boolean = false

    class DisclaimerInfo(@JvmField val type: Int, @JvmField val text: String?)
}

interface AdChoicesListener {
    fun shouldCloseAutomatically(): Boolean
    fun onCloseAutomatically(unit: NativeAdUnit)
    fun onCloseManually(unit: NativeAdUnit)
}

/** One listener for a native ad: loaded (here) and clicked (AdHostListener). */
interface NativeAdLoadListener : AdHostListener {
    fun onLoad(unit: NativeAdUnit, banner: banners.NativeBanner)
}

open class NativeAdUnit {
    @JvmField var adChoicesListener: AdChoicesListener? = null
    @JvmField var listener: NativeAdLoadListener? = null
    @JvmField var section: AdSection? = null
    @JvmField var bannerSource: ads.BannerSource? = null
}

interface AdHostListener {
    fun onClick()
}

/** The native ad that hosts a NativeAdViewController: the ad unit itself, with the video switch. */
class AdHost : NativeAdUnit() {
    @JvmField var videoAllowed: Boolean = true
}
