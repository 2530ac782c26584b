/*
 * Animation listener base that ignores repeats, leaving start and end to subclasses.
 */
package app.rate.ui

import android.view.animation.Animation

abstract class NoOpRepeatAnimationListener : Animation.AnimationListener {
    final override fun onAnimationRepeat(animation: Animation) {}
}
