package camera

import app.record.RecordError
import app.record.RecordIdle
import app.record.RecordStarted
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

/**
 * Reports the camera's recording to the screen's record state. The finished video stays in the
 * file it was recorded to; going on to the preview with it (action_camera_to_preview) comes with
 * the preview screen.
 */
class RecordingCameraListener(private val fragment: CameraFragment) : CameraListener() {
    override fun onVideoRecordingStart() {
        fragment.filterViewModel.cameraState.value = RecordStarted
    }

    override fun onVideoRecordingEnd() {
        fragment.filterViewModel.cameraState.value = RecordIdle
    }

    override fun onVideoTaken(result: VideoResult) {
        fragment.filterViewModel.cameraState.value = RecordIdle
    }

    override fun onCameraError(exception: CameraException) {
        fragment.filterViewModel.cameraState.value = RecordError(exception)
    }
}
