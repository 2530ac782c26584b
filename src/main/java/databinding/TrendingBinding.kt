/*
 * Inflates the trending screen and finds its background, native ad, loading view, category tabs
 * and the pager holding one page per category; the alias at the end lets the same class serve
 * under its other name.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.CustomTabLayout

/** Binding of layout fragment_trending: background, native ad, category tabs and their pages. */
class TrendingBinding(
    override val root: View,
    val background: ImageView,
    val nativeAdView: NativeAdView,
    val progressBar: View,
    val viewPager: ViewPager2,
    val tabLayout: CustomTabLayout,
) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TrendingBinding {
            val view = inflater.inflate(R.layout.fragment_trending, parent, attach)
            // progressBar is taken as a plain View, so any kind of view with that id binds.
            return TrendingBinding(view, view.findViewById(R.id.background), view.findViewById(R.id.nativeAdView),
                view.findViewById(R.id.progressBar), view.findViewById(R.id.viewPager), view.findViewById(R.id.tabLayout))
        }
    }
}

typealias FragmentTrendingBinding = TrendingBinding
