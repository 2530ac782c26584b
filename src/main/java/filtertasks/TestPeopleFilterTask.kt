package filtertasks

import android.view.View
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.TestPeopleFilter

class TestPeopleFilterTask(private val filter: TestPeopleFilter, private val step: Int) : Runnable {
    override fun run() {
        // Steps 0 to 3 all end the animation. Any other step hides the intro and shows the quiz.
        when (step) {
            0 -> TestPeopleFilter.onAnimationEnd(filter)
            1 -> TestPeopleFilter.onAnimationEnd(filter)
            2 -> TestPeopleFilter.onAnimationEnd(filter)
            3 -> TestPeopleFilter.onAnimationEnd(filter)
            else -> {
                filter.binding.ivIntro.visibility = View.GONE
                filter.binding.llQuiz.visibility = View.VISIBLE
            }
        }
    }
}
