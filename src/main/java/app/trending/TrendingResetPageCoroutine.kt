/*
 * Moves the trending fragment's view pager back to its first page every time the coroutine body
 * runs.
 */
package app.trending

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.TrendingFragment

class TrendingResetPageCoroutine(private val fragment: TrendingFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(selected: Boolean) {
        val binding = fragment.binding
        binding.viewPager.currentItem = 0
    }
}
