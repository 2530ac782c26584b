/*
 * Runs one of three deferred PreviewFragment actions by kind. Kinds 0 and 1 go back through
 * handleBack, 2 saves the video file to the gallery, and any other kind exits via
 * FragmentExtensions.handleExit.
 */
package preview

import ads.core.FragmentExtensions
import ads.core.VideoGalleryExporter
import app.dispatch2.DispatchLambda
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment

class PreviewRunnable(private val fragment: PreviewFragment, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0, 1 -> PreviewFragment.handleBack(fragment)
            2 -> {
                val companion = PreviewFragment.Companion
                // Any exception from requireContext or the export is printed and swallowed, so a
                // detached fragment or a failed save does not crash. DispatchLambda kind 8 is
                // passed to the exporter as its callback.
                try {
                    val ctx = fragment.requireContext()
                    VideoGalleryExporter.saveVideoToGallery(ctx, fragment.filePath,
                        DispatchLambda(fragment, 8))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> FragmentExtensions.handleExit(fragment)
        }
    }

}
