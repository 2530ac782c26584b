/*
 * Inflates a reels ad page and finds its ad view and the advertisement placeholder, which is kept
 * as a wrapper exposing only its root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_reel_native_ad: a reels page's native ad and its loading placeholder. */
class ReelNativeAdBinding(override val root: View, val nativeAdView: NativeAdView, val advertisement: Advertisement) : BindingHolder {
    /**
     * Wraps just the placeholder view.
     */
    class Advertisement(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ReelNativeAdBinding {
            // With attach true this is parent, and the id lookups then search the whole parent.
            val view = inflater.inflate(R.layout.fragment_reel_native_ad, parent, attach)
            return ReelNativeAdBinding(view, view.findViewById(R.id.nativeAdView), Advertisement(view.findViewById(R.id.advertisement)))
        }
    }
}
