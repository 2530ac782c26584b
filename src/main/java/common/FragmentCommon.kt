package common

import ads.core.FragmentExtensions
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.braly.ads.NativeAdView
import utils.scheduleAction

/** Tablets: the smallest screen side is 600dp or more. */
val Fragment.isTablet: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= 600

/** Shows the native ad of [placement] in [nativeAdView]. */
fun Fragment.loadNativeAd(nativeAdView: NativeAdView, placement: String) =
    FragmentExtensions.showNativeAd(this, nativeAdView, placement)

/** Runs [action] on system back while the screen's view lives. */
fun Fragment.onBackPressed(action: () -> Unit) = scheduleAction(this, action)

/** Hands [block] each result another screen sets for this one (keyed by this screen's class name). */
fun Fragment.onFragmentResult(block: (Bundle) -> Unit) =
    setFragmentResultListener(javaClass.name) { _, bundle -> block(bundle) }

fun Fragment.popBackStack() {
    findNavController().popBackStack()
}

/** Navigates by [destId] (an action or a destination) with [args]. */
fun Fragment.navigateTo(args: Bundle, destId: Int) = FragmentExtensions.navigate(this, destId, args)
