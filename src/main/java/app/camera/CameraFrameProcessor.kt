/*
 * Turns each camera frame into a head roll angle for the active filter, and only does so while a
 * filter is set and running. The frame's Image goes to the fragment's face detector, together with
 * the rotation that cameraOrientation computes for the current facing. The result is then pushed
 * to the filter through updateAngle. Any exception is printed and that frame is dropped.
 */
package app.camera

import android.media.Image
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.frame.Frame
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class CameraFrameProcessor(private val fragment: CameraFragment) {
    fun processFrame(frame: Frame) {
        val filterView = fragment.activeFilter
        if (filterView != null && filterView.isRunning) {
            val image = frame.getData<Image>()
            try {
                val faceAngleDetector = fragment.faceMeshDetector
                val cameraOrientation = fragment.cameraOrientation
                val facing = fragment.binding!!.cameraView.facing
                var angle = faceAngleDetector.estimateRollAngle(image, cameraOrientation.computeImageRotation(facing))
                // The back camera is not mirrored, so the angle is inverted
                if (fragment.binding!!.cameraView.facing == Facing.BACK) {
                    // A null angle becomes 0 only on the back camera; for example, 12.5 becomes
                    // -12.5. On the front camera a null angle reaches updateAngle unchanged.
                    angle = -(angle ?: 0.0f)
                }
                fragment.activeFilter?.updateAngle(angle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
