// Stand-in for EasyFlipView (com.wajahatkarim:EasyFlipView, not served): a card with a front and a
// back child; flipTheView() turns it over in flipDuration ms and tells the listener.
package com.wajahatkarim3.easyflipview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class EasyFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class FlipState { FRONT_SIDE, BACK_SIDE }

    interface OnFlipAnimationListener {
        fun onViewFlipCompleted(easyFlipView: EasyFlipView, newCurrentSide: FlipState)
    }

    var flipDuration = 400
    var currentFlipState = FlipState.FRONT_SIDE
        private set
    private var listener: OnFlipAnimationListener? = null

    fun setOnFlipListener(listener: OnFlipAnimationListener?) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        showSide()
    }

    /** Back is the first child, front the last, as in the library's layouts. */
    private fun showSide() {
        if (childCount < 2) return
        getChildAt(0).visibility = if (currentFlipState == FlipState.BACK_SIDE) View.VISIBLE else View.INVISIBLE
        getChildAt(childCount - 1).visibility = if (currentFlipState == FlipState.FRONT_SIDE) View.VISIBLE else View.INVISIBLE
    }

    fun flipTheView() {
        animate().rotationY(90f).setDuration(flipDuration / 2L).withEndAction {
            currentFlipState = if (currentFlipState == FlipState.FRONT_SIDE) FlipState.BACK_SIDE else FlipState.FRONT_SIDE
            showSide()
            rotationY = -90f
            animate().rotationY(0f).setDuration(flipDuration / 2L).withEndAction {
                listener?.onViewFlipCompleted(this, currentFlipState)
            }.start()
        }.start()
    }
}
