package utils

import ads2.AdLoadCallback
import ads2.AdManager
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.braly.ads.NativeAdView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.LifecycleCollector

/** Collects this flow into [block] while [owner] is started. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.launchInScope(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    owner.lifecycleScope.launch { LifecycleCollector(owner, this@launchInScope, { block(it as T) }).collect() }
}

/**
 * Fills a screen's ad slots: the native ad of [nativeKey] (shown at once when loaded, else once its
 * load ends). The banner slot of [bannerKey] stays empty: the ad layer serves no banners.
 */
fun loadBannerAndNative(fragment: Fragment, bannerKey: String, nativeKey: String, bannerView: ViewGroup, nativeView: NativeAdView, extra: Any?) {
    val activity = fragment.activity ?: return
    val adManager = AdManager.getInstance(activity)
    if (adManager.isLoaded(nativeKey)) {
        adManager.show(fragment, null, nativeKey, nativeView)
    } else {
        adManager.nativeAdLoader.loadNativeAd(activity, nativeKey, AdLoadCallback(adManager, fragment, nativeKey, nativeView, 0))
    }
}

/** Runs [action] on back while [fragment]'s view lives. */
fun scheduleAction(fragment: Fragment, action: () -> Unit) {
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = action()
    })
}
