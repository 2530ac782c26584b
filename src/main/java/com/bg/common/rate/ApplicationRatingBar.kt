package com.bg.common.rate

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The library's other star bar: stars fill up to the one picked (RatingStarClickListener flag 1). */
class ApplicationRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onRateListener: ((Int) -> Any?)? = null
    var currentRating: Int = 0
}
