/*
 * Suspendable wrapper that runs the ThreeKeywordFilter progress animation for the given index.
 */
package filtertasks

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ThreeKeywordFilter

class ThreeKeywordFilterJob(private val filter: ThreeKeywordFilter, private val index: Int) {
    suspend operator fun invoke() {
        ThreeKeywordFilter.animateProgress(filter, this.index)
    }
}
