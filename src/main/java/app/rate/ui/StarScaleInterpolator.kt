package app.rate.ui

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.sin

/** A star's pulse goes up and comes back: 0 at the start and the end, 1 halfway. */
class StarScaleInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = sin(PI * input).toFloat()
}
