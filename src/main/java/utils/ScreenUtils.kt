/*
 * Gives the preview and reel screens their own names for helpers declared elsewhere in utils. Each
 * one forwards to launchInScope, loadBannerAndNative, scheduleAction, Analytics or
 * FragmentExtensions. The one exception is popBackStackSafely, which pops the navigation stack
 * itself.
 */
package utils

import ads.core.Analytics
import ads.core.FragmentExtensions
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.braly.ads.NativeAdView
import kotlinx.coroutines.flow.Flow

// The preview and reel screens' names for the shared screen helpers.

fun <T> Flow<T>.collectInFragment(owner: LifecycleOwner, block: suspend (T) -> Unit) = launchInScope(owner, block)

/**
 * loadBannerAndNative acts only on the native slot: it shows the ad when it is already loaded and
 * otherwise starts its load.
 */
fun Fragment.loadBannerAndShowNative(bannerKey: String, nativeKey: String, banner: ViewGroup, nativeAdView: NativeAdView, extra: Any?) =
    loadBannerAndNative(this, bannerKey, nativeKey, banner, nativeAdView, extra)

/**
 * scheduleAction ties the back callback to viewLifecycleOwner, so the callback goes away with the
 * view.
 */
fun Fragment.observeBackPress(action: () -> Unit) = scheduleAction(this, action)

/**
 * This makes the same scheduleAction registration as observeBackPress.
 */
fun Fragment.pushUUBackPressAnalytics(action: () -> Unit) = scheduleAction(this, action)

fun Fragment.pushUUAnalytics(event: String, params: Map<String, String>?) = Analytics.logEvent(this, event, params)

/** Pops this screen; does nothing when the fragment has no nav controller any more. */
fun Fragment.popBackStackSafely() {
    // findNavController throws IllegalStateException when no NavController can be found for this
    // fragment.
    try {
        findNavController().popBackStack()
    } catch (e: IllegalStateException) {
        // The failure is only printed, so the caller cannot tell that nothing was popped.
        e.printStackTrace()
    }
}

/**
 * This is the same call as showAdFullBack in ReelsUtils, with [then] wrapped as a Runnable.
 */
fun Fragment.showInterstitial(placement: String, then: () -> Unit) = FragmentExtensions.showFullAd(this, placement, Runnable(then))
