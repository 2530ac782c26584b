/*
 * After a 100 ms pause, this job either loads the next quiz image into one side of a
 * ChoosePeopleFilter and advances its index, or, when the filter is not ready or quizzes have run
 * out, hides the normal group and shows a result card. Either way, the selection is then cleared.
 */
package filtertasks

import ads.core.Analytics
import android.view.View
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter
import kotlinx.coroutines.delay
import model.SelectionState

class ChoosePeopleFilterUpdateJob(private val filter: ChoosePeopleFilter, private val showRight: Boolean) {
    suspend operator fun invoke() {
        delay(100L)
        val binding = filter.binding
        if (filter.isReady() && filter.index < filter.quizzes.size) {
            val quizUrl = filter.quizzes.getOrNull(filter.index)?.imageUrl ?: ""
            if (quizUrl.length > 0) {
                if (showRight) {
                    Analytics.loadImage(binding.ivRight, quizUrl, null)
                } else {
                    Analytics.loadImage(binding.ivLeft, quizUrl, null)
                }
            }
            filter.index++
        } else {
            binding.groupNormal.visibility = View.GONE
            // The result reuses the image from the side not named by showRight, so showRight takes
            // the left drawable and false takes the right.
            val drawable = if (showRight) binding.ivLeft.drawable else binding.ivRight.drawable
            if (drawable != null) {
                binding.ivResult.setImageDrawable(drawable)
            }
            binding.cvResult.visibility = View.VISIBLE
        }
        filter.selectionState = SelectionState.UNSELECT
    }
}
