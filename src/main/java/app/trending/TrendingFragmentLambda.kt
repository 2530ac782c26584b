/*
 * Supplies one of three fragment values chosen by index: the view model's category, a new video
 * grid adapter on each call, or the loading adapter's videos.
 */
package app.trending

import app.media.adapters.VideoGridAdapter
import app.dispatch2.DispatchLambda
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment

class TrendingFragmentLambda(private val fragment: ItemTrendingFragment, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> return fragment.viewModel.value.category
            1 -> return VideoGridAdapter(DispatchLambda(fragment, 11))
            else -> return fragment.loadingAdapter.value.videos
        }
    }
}
