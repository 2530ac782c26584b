/*
 * Shows three flip cards, each with a text picked at random from its own list of string resource
 * ids, and animates them in a fixed order. startFilter fills the texts, resets flipIndex and
 * launches one coroutine in viewScope. That coroutine slides the cards in and fills the three bars
 * together. When every bar is done and half a second has passed, it flips the first card. Each
 * finished flip advances flipIndex and flips the next card, so the cards turn one after another.
 * Detaching cancels viewScope.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter

import android.content.Context
import android.util.AttributeSet
import com.wajahatkarim3.easyflipview.EasyFlipView
import databinding.ThreeKeywordBinding
import com.wajahatkarim3.easyflipview.EasyFlipView.OnFlipAnimationListener as FlipListener
import filtertasks.QuizTextProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.QuizBaseView
import kotlin.random.Random

class ThreeKeywordFilter(context: Context, attrs: AttributeSet?) :
    QuizBaseView(context, attrs, 0), FlipListener {

    private val binding = ThreeKeywordBinding.inflate(layoutInflater, this, true)

    /**
     * Each element is passed to setText, so these are string resource ids, read from
     * QuizTextProvider on first use; an empty list would make random() throw in startFilter.
     */
    private val keywords1: List<Int> by lazy { QuizTextProvider.stringIdsFirst() as List<Int> }
    private val keywords2: List<Int> by lazy { QuizTextProvider.stringIdsSecond() as List<Int> }
    private val keywords3: List<Int> by lazy { QuizTextProvider.stringIdsDefault() as List<Int> }

    /**
     * List position sets the card's progress bar index and its place in the flip order.
     */
    private val flipViews: List<EasyFlipView> by lazy {
        listOf(binding.keyword1Flip, binding.keyword2Flip, binding.keyword3Flip)
    }

    /**
     * Index of the card to flip next; 3 means every card has turned.
     */
    var flipIndex = 0

    init {
        // Registering this view on every card is what chains the flips through
        // onViewFlipCompleted.
        flipViews.forEach { it.setOnFlipListener(this) }
        binding.keyword1Progress.progress = 0
        binding.keyword2Progress.progress = 0
        binding.keyword3Progress.progress = 0
    }

    override fun startFilter() {
        isStarted = true
        val rnd = Random
        binding.keyword1Text.setText(keywords1.random(rnd))
        binding.keyword2Text.setText(keywords2.random(rnd))
        binding.keyword3Text.setText(keywords3.random(rnd))
        flipIndex = 0
        viewScope.launch {
            slideInFlipViews()
            runFlipSequence()
        }
    }

    private suspend fun slideInFlipViews() {
        flipViews.forEach { view ->
            view.translationX = width.toFloat()
            // Starting at this view's width puts each card just past the right edge; all three
            // slide in together, and the delay below waits out the 1000 ms slide before the bars
            // start.
            view.animate().translationX(0f).setDuration(1000).start()
        }
        delay(1000)
    }

    // Raises the indicator in steps of 5 until it reaches a random target between 30 and 100.
    private suspend fun animateProgress(index: Int) {
        val target = (30..100).random()
        var progress = 0
        // The value only rises in steps of 5, so it ends on the first multiple of 5 at or above
        // the target: a target of 42 stops at 45 after 9 steps, about 720 ms.
        while (progress < target) {
            progress += 5
            delay(80)
            // Any index other than 0, 1 or 2 changes no bar.
            when (index) {
                0 -> binding.keyword1Progress.progress = progress
                1 -> binding.keyword2Progress.progress = progress
                2 -> binding.keyword3Progress.progress = progress
            }
        }
    }

    private suspend fun runFlipSequence() {
        // One child coroutine per card fills the bars in parallel, and the joins wait for the
        // slowest before flipping.
        val jobs = flipViews.mapIndexed { i, _ ->
            viewScope.launch {
                animateProgress(i)
            }
        }
        jobs.forEach { it.join() }
        delay(500)
        flipNext()
    }

    fun flipNext() {
        // After the third flip flipIndex is 3, so it goes back to 0 and no card flips, which ends
        // the chain.
        if (flipIndex < flipViews.size) {
            val view = flipViews[flipIndex]
            view.flipDuration = 1500
            view.flipTheView()
        } else {
            flipIndex = 0
        }
    }

    /** A card has turned: the next one flips. */
    override fun onViewFlipCompleted(easyFlipView: EasyFlipView, newCurrentSide: EasyFlipView.FlipState) {
        flipIndex++
        flipNext()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewScope.cancel()
    }

    companion object {
        /**
         * These delegate to the private steps, with the filter passed in explicitly.
         */
        suspend fun animateProgress(filter: ThreeKeywordFilter, index: Int) = filter.animateProgress(index)

        fun flipViewsOf(filter: ThreeKeywordFilter) = filter.flipViews

        suspend fun slideInFlipViews(filter: ThreeKeywordFilter) = filter.slideInFlipViews()

        suspend fun runFlipSequence(filter: ThreeKeywordFilter) = filter.runFlipSequence()
    }
}
