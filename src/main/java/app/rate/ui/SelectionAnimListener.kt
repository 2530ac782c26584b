/*
 * Keeps a view selected only while its animation runs: it is selected on start and cleared on end.
 * Both flags behave the same way in the code shown here.
 */
package app.rate.ui

import android.view.View
import android.view.animation.Animation

class SelectionAnimListener(private val view: View, private val flag: Int): NoOpRepeatAnimationListener() {
    override fun onAnimationStart(animation: Animation) = when(flag){
        0->{
            view.isSelected = true
        }
        else->{
            view.isSelected = true
        }
    }

    override fun onAnimationEnd(animation: Animation) =when(flag){
        0->{
            view.isSelected = false
        }

        else->{
            view.isSelected = false
        }
    }
}
