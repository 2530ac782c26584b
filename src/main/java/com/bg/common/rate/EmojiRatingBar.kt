package com.bg.common.rate

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.rate.ui.RatingStarClickListener
import callback.ClickCallback
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/**
 * The rate dialog's star bar: five stars (children tagged "rate") that RatingStarClickListener
 * pulses in turn and makes pickable, one at a time; the rating picked (1..5) goes to
 * onRateListener.
 */
class EmojiRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onRateListener: ClickCallback<Any?, Any?>? = null
        private set
    var currentRating: Int = 0
    val rating: Float get() = currentRating.toFloat()

    init {
        val size = resources.getDimensionPixelSize(R.dimen.rating_star_size)
        repeat(5) { addView(ImageView(context).apply { tag = "rate" }, LayoutParams(size, size)) }
        RatingStarClickListener(this, 0).host = this
    }

    @JvmName("listenTo")
    fun setOnRateListener(listener: ClickCallback<Any?, Any?>) {
        onRateListener = listener
    }
}
