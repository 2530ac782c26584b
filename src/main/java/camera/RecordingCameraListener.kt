/*
 * Maps the camera library's recording callbacks onto the screen view model's cameraState. A start
 * sets it to started, and the end of a recording or a taken video sets it back to idle. A camera
 * failure sets an error state. A taken video also navigates to the preview with the file's path.
 */
package camera

import ads.core.FragmentExtensions
import androidx.core.os.bundleOf
import app.record.RecordError
import app.record.RecordIdle
import app.record.RecordStarted
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

/**
 * Reports the camera's recording to the screen's record state; the finished video goes on to the
 * preview (action_camera_to_preview, as DispatchTask kind 5 does).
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
        FragmentExtensions.navigate(fragment, R.id.action_camera_to_preview, bundleOf("filePath" to result.file.path, "fromMyVideo" to false))
    }

    override fun onCameraError(exception: CameraException) {
        // The exception is kept inside the error state, so observers of cameraState can read what
        // failed.
        fragment.filterViewModel.cameraState.value = RecordError(exception)
    }
}
