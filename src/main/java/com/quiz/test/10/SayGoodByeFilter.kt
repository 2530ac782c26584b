package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter

import android.content.Context
import android.util.AttributeSet
import base.QuizBaseView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import databinding.BattleViewBinding
import extensions.hide
import extensions.load
import extensions.show
import model.SelectionState

/**
 * Child clipping is off so the shrinking images are not cut at the view's edges.
 */
class SayGoodByeFilter(context: Context, attrs: AttributeSet?) : QuizBaseView(context, attrs, 0) {

    private val binding = BattleViewBinding.inflate(layoutInflater, this, true)
    private var selection = SelectionState.UNSELECT
    private var count = 2

    init {
        clipChildren = false
        binding.groupOptions.show()
        binding.cardMiddle.hide()
    }

    /**
     * Tilts within 20 degrees are ignored. Every tilt past that animates and decrements count
     * again.
     */
    override fun setAngle(angle: Float?) {
        post {
            if (angle == null) return@post
            if (angle < -20) {
                animateChoice(false)
                count--
            } else if (angle > 20) {
                animateChoice(true)
                count--
            }
        }
    }

    fun animateChoice(left: Boolean) {
        with(binding) {
            val target = if (left) ivLeft else ivRight
            // The image shrinks to nothing over one second and is hidden only afterwards. The
            // selection is not set until then.
            target.animate().scaleX(0f).scaleY(0f).setDuration(1000L)
                .withEndAction {
                    target.hide()
                    selection = if (left) SelectionState.LEFT else SelectionState.RIGHT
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
