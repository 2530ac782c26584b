/*
 * Inflates or binds the onboarding ad page; inflate only inflates and hands off to bind, so views
 * made elsewhere bind the same way.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_onboard_ad: a full-screen native ad and its loading view. */
class OnboardAdBinding(override val root: View, val loadingLayout: Loading, val nativeAdView: NativeAdView) : BindingHolder {
    /**
     * Holds just the loading view; none of its children are looked up.
     */
    class Loading(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OnboardAdBinding =
            bind(inflater.inflate(R.layout.fragment_onboard_ad, parent, attachToParent))

        /**
         * Both ids must exist under view, or the non-null parameters throw.
         */
        @JvmStatic
        fun bind(view: View): OnboardAdBinding =
            OnboardAdBinding(view, Loading(view.findViewById(R.id.loadingLayout)), view.findViewById(R.id.nativeAdView))
    }
}
