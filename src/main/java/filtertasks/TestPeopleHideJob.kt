/*
 * After 300 ms, shrinks the intro image to nothing over 800 ms, then runs step 4 of
 * TestPeopleFilterTask to reveal the quiz.
 */
package filtertasks

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.TestPeopleFilter
import kotlinx.coroutines.delay

class TestPeopleHideJob(private val filter: TestPeopleFilter) {
    suspend operator fun invoke() {
        delay(300L)
        filter.binding.ivIntro.animate().scaleX(0.0f).scaleY(0.0f).setDuration(800L)
            .withEndAction(TestPeopleFilterTask(filter, 4))
            .start()
    }
}
