/*
 * Builds one of the camera screen's helpers by index: 0 a preview player, 1 a countdown adapter, 2
 * an orientation helper, 3 a time limit adapter, and any other index the video argument. Adapters
 * 1 and 3 get SelectorClickListener with indexes 0 and 1, which route their clicks to countdown
 * and time limit selection.
 */
package app.camera

import app.media.CameraOrientation
import app.media.PreviewPlayer
import app.media.adapters.CountdownAdapter
import app.media.adapters.TimeLimitAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class CameraServiceFactory(private val fragment: CameraFragment, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> PreviewPlayer(fragment.requireContext())
            1 -> CountdownAdapter(SelectorClickListener(fragment, 0))
            2 -> CameraOrientation(fragment.requireContext())
            3 -> TimeLimitAdapter(SelectorClickListener(fragment, 1))
            else -> fragment.args.video
        }
    }
}
