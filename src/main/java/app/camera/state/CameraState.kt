package app.camera.state

/** Whether the camera screen has applied the current filter selection to its views. */
sealed class CameraState {
    object Initial : CameraState()

    object Updated : CameraState()
}
