package app.camera

import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

/** The camera's frame processor: each frame goes to CameraFrameProcessor on the camera's thread. */
class FrameListener(val fragment: CameraFragment) : FrameProcessor {
    override fun process(frame: Frame) {
        CameraFrameProcessor(fragment).processFrame(frame)
    }
}
