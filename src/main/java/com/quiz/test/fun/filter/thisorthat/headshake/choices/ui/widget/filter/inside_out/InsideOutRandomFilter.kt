/*
 * Shows the image of the first quiz given to setQuizzes, loaded into the ivRandom view through
 * Analytics.load. startFilter marks the filter started and runs a coroutine that waits five
 * seconds before it ends.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.inside_out

import ads.core.Analytics
import android.content.Context
import android.util.AttributeSet
import bindings.RandomBinding
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.QuizBaseView

class InsideOutRandomFilter(context: Context, attrs: AttributeSet?) : QuizBaseView(context, attrs, 0) {

    private val binding = RandomBinding.inflate(layoutInflater, this)

    override fun startFilter() {
        isStarted = true
        // The deadline is fixed once, so the wait always ends 5000 ms after the start.
        val targetTime = System.currentTimeMillis() + 5000
        viewScope.launch {
            while (true) {
                // The remaining time is worked out again on each pass, so a delay that returns
                // early only shortens the next wait.
                val timeLeft = targetTime - System.currentTimeMillis()
                if (timeLeft <= 0) break
                delay(timeLeft)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops a wait that is still running when the view leaves the window.
        viewScope.cancel()
    }

    override fun setQuizzes(quizzes: List<Quiz>) {
        super.setQuizzes(quizzes)
        // An empty list or a null imageUrl loads an empty string.
        Analytics.load(binding.ivRandom, quizzes.firstOrNull()?.imageUrl.orEmpty(), null)
    }
}
