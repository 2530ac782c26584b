package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter

import android.content.Context
import android.util.AttributeSet
import base.QuizBaseView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import databinding.ChoosePeopleBinding
import extensions.hide
import extensions.load
import extensions.show
import ads.log.ActionRunnable
import model.SelectionState
import ads.DispatchTask

/**
 * Both cards and the pointer are animated beyond the view's bounds, so child clipping is turned
 * off.
 */
class ChoosePeopleFilter(context: Context, attrs: AttributeSet?) : QuizBaseView(context, attrs, 0) {

    val binding = ChoosePeopleBinding.inflate(layoutInflater, this, true)
    var selectionState = SelectionState.UNSELECT
    var index = 2

    init {
        clipChildren = false
        binding.groupOptions.show()
        binding.cardMiddle.hide()
    }

    /**
     * Tilts within changeAngle either way are ignored; a tilt past it picks one card.
     */
    override fun setAngle(angle: Float?) {
        // On the UI thread after the current frame: DispatchTask 12 picks once per tilt (the head
        // must come back within changeAngle between picks; positive picks the left side).
        post(DispatchTask(12, this, angle))
    }

    fun select(left: Boolean) = animateChoice(left)

    fun isReady() = isTracking

    fun animateChoice(left: Boolean) {
        with(binding) {
            val card = if (left) cardLeft else cardRight
            val questionShift = if (left) 100f else -100f
            // The pointer travels towards the chosen card
            val pointerX = (if (left) -cardLeft.width else cardRight.width) * 1.5f
            // With a width of 200 the downward shift is 200 / 1.5 + 40, about 173.3.
            val pointerY = (if (left) cardLeft else cardRight).width / 1.5f + 40f
            card.animate()
                .scaleX(1.4f).scaleY(1.4f)
                .rotationBy(if (left) -20f else 20f)
                .setDuration(500L)
                .withEndAction {
                    // Only rotation is reset here, so the card stays at 1.4 scale.
                    card.rotation = 0f
                    // The selection changes only after the 500 ms animation ends. Until then it
                    // keeps its previous value.
                    selectionState = if (left) SelectionState.LEFT else SelectionState.RIGHT
                    // The other side gets the next quiz, or the result shows.
                    ActionRunnable(card, this@ChoosePeopleFilter, left, 9).run()
                }.start()

            tvQuestion.animate()
                .translationXBy(questionShift)
                .setDuration(500L)
                .withEndAction {
                    binding.tvQuestion.translationX = 0f
                }.start()

            ivPointer.animate()
                .translationXBy(pointerX)
                .translationYBy(pointerY)
                .setDuration(500L)
                .withEndAction {
                    binding.ivPointer.hide()
                }.start()
        }
    }

    override fun setQuizzes(quizzes: List<Quiz>) {
        super.setQuizzes(quizzes)
        // With no quizzes the images keep whatever they showed before.
        if (!hasQuizzes()) return
        val img1Url = this.quizzes.getOrNull(0)?.imageUrl.orEmpty()
        val img2Url = this.quizzes.getOrNull(1)?.imageUrl.orEmpty()
        with(binding) {
            // Only the first two quizzes are used. An empty URL skips the load instead of clearing
            // the image.
            if (img1Url.isNotEmpty()) ivLeft.load(img1Url, null)
            if (img2Url.isNotEmpty()) ivRight.load(img2Url, null)
        }
    }

    // Question text is picked by the filter type
    fun setTextQuestion(filter: TypeFilter) {
        with(binding) {
            // Unlisted types leave the current text as it was.
            when (filter) {
                TypeFilter.GIRL_FRIEND, TypeFilter.UGLY_GIRL -> tvQuestion.setText(R.string.guess_personality)
                TypeFilter.BOY_FRIEND -> tvQuestion.setText(R.string.guess_opposite_sex)
                TypeFilter.KPOP_BOY_FRIEND -> tvQuestion.setText(R.string.guess_celebrity_gender)
                else -> return
            }
        }
    }
}
