/*
 * Image button that shows itself only when not collapsed, in landscape and with a non-zero delay;
 * it then fades in to half opacity while shrinking from triple size, and otherwise it is hidden at
 * once and reset to that start state.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

@Suppress("LeakingThis")
class ControlButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        visibility = View.GONE
        scaleX = 3f
        scaleY = 3f
        alpha = 0f

    }

    fun animateVisibility(delay: Long, collapsed: Boolean, isLandscape: Boolean) {
        super.setVisibility(VISIBLE)
        // delay is only tested against zero, never used as a start delay; for example (500, false,
        // true) animates, while (500, false, false) or (0, false, true) hides.
        if (!collapsed && delay != 0L && isLandscape) {
            animate()
                .alpha(0.5f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .start()
        } else {
            super.setVisibility(GONE)
            scaleX = 3f
            scaleY = 3f
            alpha = 0f
        }
    }

    /** The player's play state as the screens' playbackController passes it. */
    fun update(delay: Long, collapsed: Boolean, isLandscape: Boolean) = animateVisibility(delay, collapsed, isLandscape)
}
