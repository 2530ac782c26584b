/*
 * Forwards a three-argument playback callback to the playbackController of one of three fragments,
 * chosen by kind: 0 for PreviewFragment, 1 for ReelItemFragment, anything else for ShareFragment.
 * invoke moves the Long argument to the front before calling updateState.
 */
package preview

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelItemFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share.ShareFragment

class PlaybackStateAdapter(private val target: Any, private val kind: Int) : Function3<Boolean, Long, Boolean, Unit> {

    fun updateState(value: Long, firstFlag: Boolean, secondFlag: Boolean) {
        when (kind) {
            0 -> {
                // The cast and binding!! throw if target is not the fragment type that matches
                // kind, or if its view binding is null, so this only works while that fragment's
                // view exists.
                val binding = (target as PreviewFragment).binding!!
                binding.playbackController.update(value, firstFlag, secondFlag)
            }
            1 -> {
                val binding = (target as ReelItemFragment).binding!!
                binding.playbackController.update(value, firstFlag, secondFlag)
            }
            else -> {
                val binding = (target as ShareFragment).binding!!
                binding.playbackController.update(value, firstFlag, secondFlag)
            }
        }
    }

    /**
     * The Function3<Boolean, Long, Boolean> signature fixes the Long as the second parameter, and
     * it is passed on first.
     */
    override fun invoke(firstFlag: Boolean, value: Long, secondFlag: Boolean) {
        updateState(value, firstFlag, secondFlag)
    }

}
