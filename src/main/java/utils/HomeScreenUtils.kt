package utils

import ads.core.Analytics
import ads.core.FragmentExtensions
import androidx.fragment.app.Fragment
import com.braly.ads.NativeAdView

// The settings, my-videos and sound screens' helpers.

/** Three grid columns from 600dp up. */
fun isTablet(fragment: Fragment) = fragment.resources.configuration.smallestScreenWidthDp >= 600

fun Fragment.loadNativeAd(view: NativeAdView, placement: String) = FragmentExtensions.showNativeAd(this, view, placement)

fun Fragment.logEvent(name: String, params: Map<String, String>?) = Analytics.logEvent(this, name, params)

fun Fragment.popBackStack() = FragmentExtensions.navigateBack(this)
