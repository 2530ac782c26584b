/*
 * Schedules one delayed auto-swipe per page change, using the delay looked up for the new
 * position; a delay of zero or less leaves auto-swipe off.
 */
package app.onboarding

import android.os.Handler
import app.runner.TaskRunnable

class AutoSwipeCallback(
    private val autoSwipeHandler: Handler,
    private val autoSwipeRunnable: TaskRunnable,
    private val swipeTimeProvider: AdSwipeTimeProvider
): (Int) -> Unit {
    override fun invoke(pos: Int) {
        // Cancels any pending swipe first, so only the latest page's timer can fire.
        autoSwipeHandler.removeCallbacks(autoSwipeRunnable)
        swipeTimeProvider(pos).also {
            if (it > 0) {
                autoSwipeHandler.postDelayed(autoSwipeRunnable, it)
            }
        }
    }
}
