// Stand-in for CameraView internals that the library copy app.camera.task.CameraViewUpdater reads:
// the holder of the view it dispatches for, and the view's package-private listener list.
package app.camera

import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView

class FrameProcessingHolder(val view: CameraView)

@Suppress("UNCHECKED_CAST")
val CameraView.mListeners: List<CameraListener>
    get() = CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(this) as List<CameraListener>
