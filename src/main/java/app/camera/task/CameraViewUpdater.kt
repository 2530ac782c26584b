/*
 * A Runnable that acts on the camera view by its type: type 0 sets the filter state to Updated for
 * each listener whose fragment's camera is open, type 3 requests a layout, and the other types
 * walk the listeners without acting.
 */
package app.camera.task

import app.camera.FrameListener
import app.camera.FrameProcessingHolder
import app.camera.mListeners
import app.camera.state.CameraState
import com.otaliastudios.cameraview.CameraView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class CameraViewUpdater(private val owner: FrameProcessingHolder, private val type: Int) : Runnable {
  // The type selects which camera event is dispatched to the registered listeners.
  override fun run() {
    val cameraView: CameraView = owner.view
    when (type) {
      0 -> cameraView.mListeners.forEach {
        // Each listener must be a FrameListener, and its fragment's binding must be set, or the
        // cast or the !! below throws.
        val fragment: CameraFragment = (it as FrameListener).fragment
        if (fragment.binding!!.cameraView.isOpened) fragment.filterViewModel.filterState.value = CameraState.Updated
      }
      1 -> cameraView.mListeners.forEach { }
      2 -> cameraView.mListeners.forEach { }
      3 -> cameraView.requestLayout()
      else -> cameraView.mListeners.forEach { }
    }
  }
}
