package soundscreen

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment

/** The sound list's back (kind 0) and navigation (kind 1) hooks: back leaves without choosing. */
class SoldeBexCallback(private val fragment: SoldeBexFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) ads.core.FragmentExtensions.navigateUp(fragment)
    }
}
