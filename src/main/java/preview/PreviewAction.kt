/*
 * Maps an integer kind to one PreviewFragment action behind a zero-argument function. Kind 0
 * builds a VideoPlayerManager, 1 and 2 read navigation arguments, 3 to 6 run side effects, and any
 * other kind builds a VideoListAdapter wired to VideoClickHandler. Callers pick the behaviour by
 * the kind they pass in.
 */
package preview

import ads.core.Analytics
import android.view.View
import app.media.VideoPlayerManager
import app.media.adapters.VideoListAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import java.io.File
import utils.popBackStackSafely

class PreviewAction(private val fragment: PreviewFragment, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // runAction returns Unit, so these kinds give callers Unit rather than a value.
            3,
            4,
            5,
            6 -> runAction()
            0 -> {
                VideoPlayerManager(fragment.requireContext())
            }
            // Reading args requires the fragment's arguments bundle to carry filePath, or
            // PreviewFragmentArgs.fromBundle throws.
            1 -> fragment.args.filePath
            2 -> fragment.args.fromMyVideo
            else -> VideoListAdapter(VideoClickHandler(fragment))
        }
    }

    /**
     * 3 and 4 log the discard popup answer; 5 logs the delete popup, deletes the video and goes
     * back. Any other kind hides the progress overlay.
     */
    private fun runAction() {
        when (kind) {
            3 -> Analytics.logEvent(fragment, "click_discard_cancel_popup", mapOf(Pair("answer", "discard")))
            4 -> Analytics.logEvent(fragment, "click_discard_cancel_popup", mapOf(Pair("answer", "cancel")))
            5 -> {
                Analytics.logEvent(fragment, "click_delete_button_popup", null)
                // delete reports failure only through its Boolean result, which is not checked, so
                // the fragment pops back either way.
                File(fragment.filePath).delete()
                fragment.popBackStackSafely()
            }
            else -> {
                // Kind 6 lands here, and binding!! throws if the view is already destroyed.
                val binding = fragment.binding!!
                binding.progressBar.visibility = View.GONE
                binding.viewBlack.visibility = View.GONE
            }
        }
    }

}
