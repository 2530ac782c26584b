/*
 * Runs a head-tilt this-or-that test as a custom view. setQuizzes splits the quizzes by id into a
 * left and a right list, and the first image of each fills the two cards. While tracking is on,
 * tilt angles go to TestPeopleSelectionJob on the view's coroutine scope. startFilter runs
 * TestPeopleHideJob to clear the intro. setTypeFilter has to be called before setQuizzes, because
 * the stored type decides the id split. startTest removes both cards and grows the result image
 * in, and the scope is cancelled when the view is detached.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter

import android.content.Context
import android.util.AttributeSet
import base.QuizBaseView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import databinding.BattleCardsBinding
import extensions.hide
import extensions.load
import extensions.preload
import extensions.show
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import filtertasks.TestPeopleHideJob
import filtertasks.TestPeopleSelectionJob
import model.SelectionState

class TestPeopleFilter(context: Context, attrs: AttributeSet?) : QuizBaseView(context, attrs, 0) {

    val binding = BattleCardsBinding.inflate(layoutInflater, this, true)
    var selectionState = SelectionState.UNSELECT
    var currentIndex = 1
    var matchCount = 0
    private var counter: Int = 0
    private var typeFilter: TypeFilter? = null
    var quizResult: QuizResult? = null
        private set
    private var step = 1
    /**
     * Filled only by setQuizzes; quizzes whose ids fall outside the chosen ranges are in neither
     * list.
     */
    val leftQuizzes = ArrayList<Quiz>()
    val rightQuizzes = ArrayList<Quiz>()

    init {
        clipChildren = false
    }

    /**
     * A tilt past changeAngle picks one side of the pair (TestPeopleSelectionJob).
     */
    override fun setAngle(angle: Float?) {
        // Angles that arrive while tracking is off are dropped rather than queued.
        viewScope.launch {
            if (isTracking) TestPeopleSelectionJob(angle, this@TestPeopleFilter)()
        }
    }

    /** The intro shrinks away and the first pair shows. */
    override fun startFilter() {
        super.startFilter()
        viewScope.launch { TestPeopleHideJob(this@TestPeopleFilter)() }
    }

    fun canContinue() = isPlaying

    override fun startTest() {
        started = true
        // The cards go one after the other, 500 ms apart, so the result starts about a second
        // after this call.
        viewScope.launch {
            binding.ivLeft.hide()
            delay(500)
            binding.ivRight.hide()
            delay(500)
            showResult()
        }
    }

    private fun showResult() = with(binding) {
        // The scale is reset to zero before the view is shown, so the result grows from nothing
        // instead of flashing at full size.
        ivResult.scaleX = 0f
        ivResult.scaleY = 0f
        llQuiz.hide()
        ivResult.show()
        ivResult.animate().scaleX(1f).scaleY(1f).setDuration(800L).start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops any pending delays, so startTest never touches views after detach.
        viewScope.cancel()
    }

    fun setQuizResult(quizResult: QuizResult) {
        this.quizResult = quizResult
        context.preload(quizResult.imageUrlCondition1, false)
        context.preload(quizResult.imageUrlCondition2, false)
        context.preload(quizResult.imageUrlCondition3, false)
        context.preload(quizResult.imageUrlCondition4, false)
    }

    override fun setQuizzes(quizzes: List<Quiz>) {
        super.setQuizzes(quizzes)
        leftQuizzes.clear()
        rightQuizzes.clear()
        // If setTypeFilter has not run, typeFilter is null and the ten-and-ten split is used; for
        // example, id 10 lands on the right here but on the left otherwise.
        if (typeFilter == TypeFilter.PERSONALITY_RESULT) {
            val list1 = quizzes.filter { it.id in 1..9 }
            val list2 = quizzes.filter { it.id in 10..18 }
            leftQuizzes.addAll(list1)
            rightQuizzes.addAll(list2)
        } else {
            val list1 = quizzes.filter { it.id in 1..10 }
            val list2 = quizzes.filter { it.id in 11..20 }
            leftQuizzes.addAll(list1)
            rightQuizzes.addAll(list2)
        }
        if (!hasQuizzes()) {
            return
        }
        val img1Url = leftQuizzes.getOrNull(0)?.imageUrl.orEmpty()
        val img2Url = rightQuizzes.getOrNull(0)?.imageUrl.orEmpty()
        with(binding) {
            ivLeft.load(img1Url, null)
            ivRight.load(img2Url, null)
        }
    }

    /**
     * Requires both sides to hold at least one quiz; if only one side is filled, setQuizzes loads
     * no images.
     */
    override fun hasQuizzes(): Boolean = leftQuizzes.isNotEmpty() && rightQuizzes.isNotEmpty()

    fun setTypeFilter(filter: Filter) {
        typeFilter = filter.typeFilter
        with(binding) {
            ivIntro.load(filter.imageUrl, null)
        }
    }

    companion object {
        /** The result image is in: the pair goes and the result grows in. */
        fun onAnimationEnd(filter: TestPeopleFilter) = filter.startTest()
    }
}
