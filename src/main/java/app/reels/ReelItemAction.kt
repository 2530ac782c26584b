/*
 * Runs one reel item action chosen by its code: 0 calls tryNow on the fragment, and any other code
 * navigates with the fragment's video, to the guideline screen when allowed, otherwise straight to
 * the camera screen.
 */
package app.reels

import ads.core.navigate
import app.camera.CameraFragmentArgs
import app.guideline.ui.GuidelineFragmentArgs
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelItemFragment
import config.FeatureFlags

class ReelItemAction(
    private val fragment: ReelItemFragment,
    private val actionId: Int,
) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                fragment.tryNow()
            }

            else -> {
                // Both conditions must hold; a missing pref_show_guideline reads as true, so the
                // guideline appears until that preference is stored as false.
                if (fragment.prefs().sharedPreferences().getBoolean("pref_show_guideline", true) &&
                    FeatureFlags(12).isEnabled("enable_guideline")
                ) {
                    fragment.navigate(R.id.guidelineFragment,
                        GuidelineFragmentArgs(fragment.video).toBundle())
                } else {
                    fragment.navigate(R.id.action_reelItemFragment_to_cameraFragment,
                        CameraFragmentArgs(fragment.video).toBundle())
                }
            }
        }
    }
}
