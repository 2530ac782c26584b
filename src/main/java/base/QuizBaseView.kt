package base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Base of the filter overlays shown over the camera. The camera hands each frame's head roll to
 * updateAngle; start() runs when recording starts and from then on the angle reaches the game.
 */
abstract class QuizBaseView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /** Main-thread scope of the view's own jobs; the views cancel it when detached. */
    val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var quizzes: List<Quiz> = emptyList()
        private set

    /** Degrees of roll past which a tilt picks a side. */
    var changeAngle = 20f

    /** Whether the head has come back within changeAngle since the last pick: one pick per tilt. */
    var tiltReleased = true

    /** Whether tilts pick sides (from start() on). */
    var isTracking = false
    var isRunning = false
    var isPlaying = false
    var isStarted = false
    @set:JvmName("setStartedTest")
    var started = false
    var revealed = false

    open fun setQuizzes(quizzes: List<Quiz>) {
        this.quizzes = quizzes
    }

    open fun hasQuizzes(): Boolean = quizzes.isNotEmpty()

    fun updateAngle(angle: Float?) {
        setAngle(angle)
    }

    open fun setAngle(angle: Float?) {
        onSwipeAngleChanged(angle)
    }

    open fun onSwipeAngleChanged(angle: Float?) {}

    open fun showCards() {
        revealed = true
    }

    open fun startFilter() {
        isStarted = true
    }

    open fun startTest() {
        started = true
    }

    fun start() {
        isRunning = true
        isTracking = true
        isPlaying = true
        startFilter()
    }
}
