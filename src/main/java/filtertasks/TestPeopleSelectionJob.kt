/*
 * Turns a tilt angle into a selection on a TestPeopleFilter. A null angle does nothing, and a
 * small angle clears any selection. A large angle on an unselected filter selects and enlarges the
 * side it leans toward.
 */
package filtertasks

import ads.log.ActionRunnable
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.TestPeopleFilter
import model.SelectionState

class TestPeopleSelectionJob(private val angle: Float?, private val filter: TestPeopleFilter) {
    suspend operator fun invoke() {
        angle ?: return
        // An angle exactly equal to changeAngle counts as small.
        if (!(Math.abs(angle) > filter.changeAngle)) {
            if (filter.selectionState == SelectionState.SELECT) {
                filter.selectionState = SelectionState.UNSELECT
            }
            return
        }
        if (filter.selectionState == SelectionState.UNSELECT) {
            filter.selectionState = SelectionState.SELECT
            // With changeAngle 20, an angle of 25 picks the right image and -25 picks the left.
            val showRight = angle > filter.changeAngle
            val binding = filter.binding
            (if (showRight) binding.ivRight else binding.ivLeft).animate().scaleX(1.2f).scaleY(1.2f).setDuration(
                300L
            ).withEndAction(ActionRunnable(filter, showRight, if (showRight) binding.ivRight else binding.ivLeft, 11)).start()
        }
    }
}
