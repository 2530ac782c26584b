/*
 * Draws a full-width track and, from the left edge, a bar whose width is shownProgress percent of
 * the view. Assigning progress stores the target and starts a 600 ms ProgressAnimation on this
 * view. The drawn value changes only through updateProgress, and the end listener is called when
 * that animation ends.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import app.media.ProgressAnimation
import quizview.ProgressEndListener

/**
 * A horizontal bar 0..100. Setting progress animates the bar up to it with ProgressAnimation and
 * then tells the listener that the bar has ended.
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFCAB1C") }
    private var listener: ProgressEndListener? = null

    /** What the bar shows now. */
    var shownProgress = 0
        private set

    /**
     * The field takes the target at once, while shownProgress, the drawn value, moves only when
     * updateProgress is called.
     */
    var progress: Int = 0
        set(value) {
            field = value
            startAnimation(ProgressAnimation(this, value).apply {
                duration = 600
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The listener is read when the animation ends, so one set after the start
                        // is still called; with null, nothing happens.
                        listener?.onProgressEnd()
                    }
                })
            })
        }

    /**
     * No clamping is applied, so the caller keeps values in 0..100.
     */
    fun updateProgress(progress: Int) {
        shownProgress = progress
        invalidate()
    }

    fun setOnProgressEndListener(listener: ProgressEndListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
        // Int width times shownProgress, then a float division; for example, width 300 and
        // shownProgress 40 give a bar 120 px wide.
        canvas.drawRect(0f, 0f, width * shownProgress / 100f, height.toFloat(), barPaint)
    }
}
