/*
 * Runs one 500 ms pulse that scales a view up to 1.5 times around its centre using
 * StarScaleInterpolator. It attaches a SelectionAnimListener that marks the view selected while
 * the pulse runs. Both flag branches build the same animation and differ only in the flag passed
 * to the listener.
 */
package app.rate.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class ScaleAnimRunnable(private val view: View,private val flag: Int): Runnable {
    private val duration = 500L
    override fun run() = when(flag){
        0->{
            val animation = ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
            animation.interpolator = StarScaleInterpolator()
            animation.duration = duration
            animation.setAnimationListener(SelectionAnimListener(view, flag = 0))
            view.startAnimation(animation)
        }

        else->{
            val animation = ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
            animation.interpolator = StarScaleInterpolator()
            animation.duration = duration
            animation.setAnimationListener(SelectionAnimListener(view, flag = 1))
            view.startAnimation(animation)
        }
    }
}
