package sharescreen

import androidx.navigation.fragment.findNavController
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share.ShareFragment

/** The share screen's exits: kind 0 after the "All challenges" ad goes Home, kind 1 (back) leaves the screen. */
class ShareFragmentCallback(private val fragment: ShareFragment, private val kind: Int) : Runnable {
    override fun run() {
        val controller = fragment.findNavController()
        if (kind == 0 && controller.popBackStack(R.id.homeFragment, false)) return
        controller.popBackStack()
    }
}
