package utils

import ads.core.FragmentExtensions
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.braly.ads.NativeAdView
import kotlinx.coroutines.flow.Flow

// The reels screen's names for the shared screen helpers.

fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, block: suspend (T) -> Unit) = launchInScope(owner, block)

/** Shows the ad slots that are on; [guide] gets each shown slot once laid out. */
fun Fragment.loadOnceAdBanner(bannerKey: String, nativeKey: String, banner: ViewGroup, nativeAdView: NativeAdView, guide: (View) -> Unit) =
    FragmentExtensions.loadBannerAndNativeAd(this, bannerKey, nativeKey, banner, nativeAdView, guide)

fun Fragment.registerBackPressed(action: () -> Unit) = scheduleAction(this, action)

fun Fragment.showAdFullBack(placement: String, then: () -> Unit) = FragmentExtensions.showFullAd(this, placement, Runnable(then))
