package sharescreen

import androidx.core.view.isVisible
import app.media.VideoPlayerManager
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share.ShareFragment

/** The share screen's values by kind: 0 its player, 1 its first-frame listener, 2 the video's path. */
@Suppress("UNCHECKED_CAST")
class ShareFragmentInit<T>(private val fragment: ShareFragment, private val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        0 -> VideoPlayerManager(fragment.requireContext())
        // The first frame is shown: the spinner and the still image give way to the video.
        1 -> fragment.binding.let {
            it.progressBar.isVisible = false
            it.ivPreview.isVisible = false
        }
        else -> ShareFragmentArgs.fromBundle(fragment.requireArguments()).videoPath
    } as T
}
