package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment

import ads.core.FragmentExtensions
import android.view.View
import androidx.core.os.bundleOf
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/**
 * The camera's taps: kind 19, the selected-sound bar, opens the sound picker with the current
 * sound (once its destination is in the graph).
 */
class CameraClickCallback(private val fragment: CameraFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            19 -> FragmentExtensions.navigate(
                fragment, R.id.action_camera_to_sound,
                bundleOf("soundId" to (fragment.filterViewModel.soundSelection.value?.id ?: ""))
            )
        }
    }
}
