/*
 * Prepares every flip view of a ThreeKeywordFilter, waits one second, and fetches the views again
 * to complete their flips. It then slides them in and starts the flip sequence.
 */
package filtertasks

import ads.core.FlipViewUtils
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ThreeKeywordFilter
import kotlinx.coroutines.delay

class ThreeKeywordFlipJob(private val filter: ThreeKeywordFilter) {
    suspend operator fun invoke() {
        val views = ThreeKeywordFilter.flipViewsOf(filter)
        for (view in views) {
            FlipViewUtils.prepareFlip(view)
        }
        delay(1000L)
        val views2 = ThreeKeywordFilter.flipViewsOf(filter)
        for (view in views2) {
            FlipViewUtils.completeFlip(view)
        }
        ThreeKeywordFilter.slideInFlipViews(filter)
        ThreeKeywordFilter.runFlipSequence(filter)
    }
}
