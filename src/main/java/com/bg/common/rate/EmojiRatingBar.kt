package com.bg.common.rate

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import callback.ClickCallback

/** The rate dialog's star bar: the rating picked (1..5) and who hears of it. */
class EmojiRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onRateListener: ClickCallback<Any?, Any?>? = null
        private set
    var currentRating: Int = 0
        set(value) {
            field = value
            onRateListener?.invoke(value)
        }
    val rating: Float get() = currentRating.toFloat()

    @JvmName("listenTo")
    fun setOnRateListener(listener: ClickCallback<Any?, Any?>) {
        onRateListener = listener
    }
}
