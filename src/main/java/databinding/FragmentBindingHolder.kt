/*
 * Wraps the fragment_reels layout. inflate inflates it, finds the pager, the banner container and
 * the native ad view in the result, and passes them to the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_reels: the reels pager (read as pager and viewPager) and its ad slots. */
class FragmentBindingHolder(override val root: View, val pager: ViewPager2, val banner: LinearLayout, val nativeAdView: NativeAdView) : BindingHolder {
    /**
     * A second name for pager; both always give the same ViewPager2.
     */
    val viewPager: ViewPager2 get() = pager

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentBindingHolder {
            // With attach true, the inflater returns parent, and the lookups below then search
            // inside parent.
            val view = inflater.inflate(R.layout.fragment_reels, parent, attach)
            return FragmentBindingHolder(view, view.findViewById(R.id.pager), view.findViewById(R.id.banner), view.findViewById(R.id.nativeAdView))
        }
    }
}
