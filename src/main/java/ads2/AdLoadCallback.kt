package ads2

import androidx.fragment.app.Fragment
import app.reels.NativeAdFragment
import com.braly.ads.NativeAdView

/**
 * A screen's native ad load is over: once loaded, the ad of [placementKey] shows in [view] while
 * [fragment] still has its view. [kind] 1: a native slot of the language list; 3: a reels ad page.
 */
class AdLoadCallback(
    private val adManager: AdManager,
    private val fragment: Fragment,
    private val placementKey: String,
    private val view: NativeAdView,
    private val kind: Int
) : NativeAdCallback {
    override fun onSuccess(data: Any?) {
        if (fragment.isAdded && fragment.view != null) {
            // Kind 3: a reels ad page shows the loaded ad itself (and hides its placeholder).
            if (kind == 3) (fragment as NativeAdFragment).showNativeAd() else adManager.show(fragment, null, placementKey, view)
        }
    }

    override fun onFailure(e: NullPointerException) {}
}
