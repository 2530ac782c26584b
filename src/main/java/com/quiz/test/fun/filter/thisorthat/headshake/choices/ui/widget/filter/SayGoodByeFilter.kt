package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter

import android.content.Context
import android.util.AttributeSet
import base.QuizBaseView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import databinding.BattleViewBinding
import extensions.hide
import extensions.load
import extensions.show
import ads.log.ActionRunnable
import model.SelectionState
import ads.DispatchTask

/**
 * Child clipping is off so the shrinking images are not cut at the view's edges.
 */
class SayGoodByeFilter(context: Context, attrs: AttributeSet?) : QuizBaseView(context, attrs, 0) {

    val binding = BattleViewBinding.inflate(layoutInflater, this, true)
    var selectionState = SelectionState.UNSELECT
    var currentIndex = 2

    init {
        clipChildren = false
        binding.groupOptions.show()
        binding.cardMiddle.hide()
    }

    /**
     * Tilts within changeAngle are ignored; a tilt past it says goodbye to one image.
     */
    override fun setAngle(angle: Float?) {
        // On the UI thread after the current frame: DispatchTask 13 picks once per tilt (the head
        // must come back within changeAngle between picks; positive picks the left side).
        post(DispatchTask(13, this, angle))
    }

    fun select(left: Boolean) = animateChoice(left)

    /** Whether quizzes are left to bring in. */
    fun canContinue() = isPlaying && currentIndex < quizzes.size

    fun animateChoice(left: Boolean) {
        with(binding) {
            val target = if (left) ivLeft else ivRight
            // The image shrinks to nothing over one second and is hidden only afterwards. The
            // selection is not set until then.
            target.animate().scaleX(0f).scaleY(0f).setDuration(1000L)
                .withEndAction {
                    selectionState = if (left) SelectionState.LEFT else SelectionState.RIGHT
                    // The next quiz takes the gone image's place, or the survivor shows as the result.
                    ActionRunnable(this@SayGoodByeFilter, target, left, 10).run()
                }.start()
        }
    }

    override fun setQuizzes(quizzes: List<Quiz>) {
        super.setQuizzes(quizzes)
        if (!hasQuizzes()) return
        with(binding) {
            // Unlike ChoosePeopleFilter, both loads run even when a URL is empty.
            ivLeft.load(this@SayGoodByeFilter.quizzes.getOrNull(0)?.imageUrl.orEmpty(), null)
            ivRight.load(this@SayGoodByeFilter.quizzes.getOrNull(1)?.imageUrl.orEmpty(), null)
        }
    }
}
