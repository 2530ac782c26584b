/*
 * Returns a result chosen by kind: 0 builds a VideoPlayerManager on the fragment's context, 1
 * hides the progress bar and black overlay and returns Unit, and any other kind returns the
 * fragment's video argument.
 */
package app.reels

import android.view.View
import app.media.VideoPlayerManager
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelItemFragment

@Suppress("unused")
class ReelItemLazy(
    private val fragment: ReelItemFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                VideoPlayerManager(fragment.requireContext())
            }

            1 -> {
                // binding!! throws if the fragment's view is gone, so kind 1 must run while the
                // view exists.
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.binding!!.viewBlack.visibility = View.GONE
                Unit
            }

            else -> {
                fragment.args.video
            }
        }
    }
}
