// Stand-ins for CameraView engine internals under invented names (private/protected in the
// library), used only by library-copy kinds of app.runner.TaskRunnable.
package cameraengine

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.util.Size
import app.camera.task.VideoResultHolder
import cameracontrols.CaptureMode
import cameracontrols.Flash
import orchestrator.CameraState
import sizes.AspectRatio

class Camera2Controller(val repeatingBuilder: CaptureRequest.Builder, val captureSession: CameraCaptureSession) {
    val orchestrator = Orchestrator()
    var flash: Flash? = null

    /**
     * Here the flash is never written to the builder and false always comes back, whereas
     * CameraView's Camera2 engine sets the builder's flash and auto-exposure modes.
     */
    fun applyFlash(builder: CaptureRequest.Builder, flash: Flash?): Boolean = false
    fun applyRepeatingBuilder(check: Boolean) {}

    class Orchestrator {
        var currentState: CameraState = CameraState.OFF
    }

    companion object {
        @JvmStatic
        fun createCameraException(e: CameraAccessException): RuntimeException = RuntimeException(e)
    }
}

open class CameraControllerBase {
    companion object {
        @JvmField
        val LOG = CameraLogger()

        @JvmStatic
        fun handleError(engine: CameraControllerBase, e: Exception, fromEngine: Boolean) {}
    }
}

class CameraLogger {
    fun log(level: Int, vararg data: Any?) {}
}

class CameraController : CameraControllerBase() {
    var pendingMode: CaptureMode? = null
    var facing: Int = 0
    var orientation: Int = 0
    var videoBitRate: Int = 0
    var audioBitRate: Int = 0
    var maxDuration: Int = 0
    var maxSize: Long = 0
    var audioMode: Int = 0

    fun isSupported(mode: CaptureMode?): Boolean = false
    fun applyPendingMode() {}
    /**
     * Always false here; CameraView reports whether a video is being recorded.
     */
    fun isTakingVideo(): Boolean = false
    fun snapshotSize(reference: Int): Size = Size(0, 0)
    fun onTakeVideoSnapshot(holder: VideoResultHolder, ratio: AspectRatio) {}
}

class EngineRunnable(private val listener: Any?, private val task: Any?, private val kind: Int) : Runnable {
    override fun run() {}
}

class EngineQueuedTask(private val task: Runnable) : Runnable {
    override fun run() = task.run()
}

class EngineFollowUpTask(private val task: Runnable) : Runnable {
    override fun run() = task.run()
}
