package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Binding of layout fragment_guideline: the pages with their dots, the Next button and the native
 * ad slot. bindGuidelinePage names the pager `pager` and the Next button `actionButton`.
 */
class GuidelineFragmentBinding(
    override val root: View,
    val viewPager: ViewPager2,
    val dotsIndicator: DotsIndicator,
    val tvNext: TextView,
    val nativeAdView: NativeAdView
) : BindingHolder {
    val pager: ViewPager2 get() = viewPager
    val actionButton: TextView get() = tvNext

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GuidelineFragmentBinding =
            bind(inflater.inflate(R.layout.fragment_guideline, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): GuidelineFragmentBinding = GuidelineFragmentBinding(
            view, view.findViewById(R.id.viewPager), view.findViewById(R.id.dotsIndicator),
            view.findViewById(R.id.tvNext), view.findViewById(R.id.nativeAdView)
        )
    }
}
