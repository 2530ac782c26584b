/*
 * Gives the trending screen its own names for two helpers from the utils package: flow collection
 * tied to a lifecycle, and native ad loading, each passed straight through under an import alias.
 */
package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.braly.ads.NativeAdView
import kotlinx.coroutines.flow.Flow
import utils.launchInScope as collectWhileStarted
import utils.loadNativeAd as showNative

// The trending screen's names for the screens' helpers.

fun <T> Flow<T>.launchInScope(owner: LifecycleOwner, block: suspend (T) -> Unit) = collectWhileStarted(owner, block)

/**
 * The alias showNative keeps this call apart from this file's own extension of the same name, and
 * calls the utils extension with this fragment as receiver.
 */
fun Fragment.loadNativeAd(view: NativeAdView, placement: String) = showNative(view, placement)
