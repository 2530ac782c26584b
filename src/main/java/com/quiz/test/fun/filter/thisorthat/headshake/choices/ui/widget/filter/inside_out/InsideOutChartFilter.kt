/*
 * Sets five ProgressView bars one at a time to random values from 0 to 100. startFilter launches a
 * loop in viewScope that sets the current bar, chartIndex, again every second. A bar reports the
 * end of its animation through onProgressEnd, which moves chartIndex to the next bar. The loop
 * stops once chartIndex reaches 5. Detaching cancels the scope and clears each bar's animation and
 * listener.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.inside_out

import android.content.Context
import android.util.AttributeSet
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ProgressView
import databinding.InsideOutChartBinding
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import quizview.ProgressEndListener
import base.QuizBaseView

class InsideOutChartFilter(context: Context, attrs: AttributeSet?) :
    QuizBaseView(context, attrs, 0),  ProgressEndListener {

    private val binding = InsideOutChartBinding.inflate(layoutInflater, this, true)
    private val progressViews: List<ProgressView> by lazy {
        listOf(
            binding.progressView1,
            binding.progressView2,
            binding.progressView3,
            binding.progressView4,
            binding.progressView5
        )
    }
    /**
     * Runs from 0 to 5, and only onProgressEnd moves it forward; startFilter does not reset it.
     */
    var chartIndex = 0

    init {
        // Lets the bars draw outside this view's bounds.
        clipChildren = false
        progressViews.forEach { it.setOnProgressEndListener(this)}
    }

    override fun startFilter() {
        isStarted = true
        viewScope.launch {
            // chartIndex moves on when a bar's animation ends (onProgressEnd); until then the same
            // bar is re-rolled every second.
            while (chartIndex < progressViews.size) {
                pickRandomProgress()
                delay(1000)
            }
        }
    }

    fun pickRandomProgress() {
        // Keeps the index in range when called after the last bar has ended.
        if (chartIndex < progressViews.size) {
            val progress = (0..100).random()
            progressViews[chartIndex].progress = progress
        }
    }

    /** A bar has reached its value: the next bar rolls. */
    override fun onProgressEnd() {
        chartIndex++
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewScope.coroutineContext.cancel()

        progressViews.forEach {
            it.apply {
                clearAnimation()
                // Unhooking the listener stops bars on a detached view from moving chartIndex.
                setOnProgressEndListener(null)
            }
        }
    }
}
