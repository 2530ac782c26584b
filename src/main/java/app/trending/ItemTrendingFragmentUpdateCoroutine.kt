/*
 * Runs as a coroutine body that, after a 300 ms pause, shows the fragment's empty view only when
 * its item list is empty and passes that list to the trending adapter.
 */
package app.trending

import android.view.View
import app.media.adapters.VideoGridAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment
import databinding.FragmentItemTrendingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ItemTrendingFragmentUpdateCoroutine(private val fragment: ItemTrendingFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        val defaultIndex = ItemTrendingFragment.DEFAULT_INDEX
        val binding = fragment.binding as FragmentItemTrendingBinding?
        (if (binding != null) binding.emptyView else null)?.visibility = if ((fragment.items.value as List<*>).isEmpty()) View.VISIBLE else View.GONE
        (fragment.trendingAdapter.value as VideoGridAdapter).update(fragment.items.value as List<*>)
    }
}
