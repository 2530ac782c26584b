/*
 * Runs one camera-screen action, chosen by actionId, when posted as a Runnable. Id 0 records a
 * video snapshot into the app cache. Ids 1 and 2 log a back click and then show a full-screen ad,
 * passing it a new instance with id 3. Any other id, including 3, navigates back, so a back press
 * goes through the ad before reaching navigation.
 */
package app.camera

import ads.core.Analytics
import ads.core.FragmentExtensions
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainApplication
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import java.io.File

class CameraClickAction(private val fragment: CameraFragment, private val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                val binding = fragment.binding
                if (binding != null) {
                    val cameraView = binding.cameraView
                    // The snapshot starts only while the camera is open; a null binding or a
                    // closed camera makes action 0 do nothing.
                    if (cameraView.isOpened) {
                        // Record the snapshot video into the app cache
                        val cacheDir = MainApplication.instance.cacheDir
                        // The file name is fixed, so each snapshot is written to the same path and
                        // replaces the previous one.
                        val file = File(cacheDir, "temp_video.mp4")
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs()
                        }
                        try {
                            cameraView.takeVideoSnapshot(file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            1, 2 -> {
                Analytics.logEvent(fragment, "click_back_prerecord", null)
                // Id 3 falls into the else branch, so the instance handed to the ad ends in
                // navigateBack.
                FragmentExtensions.showFullAd(fragment, "full_back_camera", CameraClickAction(fragment, 3))
            }
            else -> FragmentExtensions.navigateBack(fragment)
        }
    }
}
