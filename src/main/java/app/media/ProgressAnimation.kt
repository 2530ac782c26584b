/*
 * Animates a ProgressView from 0 to targetProgress by feeding it scaled values each frame.
 */
package app.media

import android.view.animation.Animation
import android.view.animation.Transformation
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ProgressView

class ProgressAnimation(val progressView: ProgressView, val targetProgress: Int) :
    Animation() {
    val fromProgress: Int = 0

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        super.applyTransformation(interpolatedTime, transformation)
        // With targetProgress 80 and interpolatedTime 0.5 this gives 40; toInt truncates, so 0.99
        // gives 79.
        val newProgress = (fromProgress + ((targetProgress - fromProgress) * interpolatedTime)).toInt()
        progressView.updateProgress(newProgress)
    }
}
