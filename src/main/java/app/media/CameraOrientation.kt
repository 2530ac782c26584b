package app.media

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.SparseIntArray
import android.view.Surface
import android.view.WindowManager
import com.otaliastudios.cameraview.controls.Facing as LensFacing

class CameraOrientation(val context: Context) {
    @Throws(CameraAccessException::class)
    fun computeImageRotation(lensFacing: LensFacing): Int {
        // LensFacing.BACK maps to camera id "0"; every other value, not only FRONT, maps to "1".
        val cameraId: String = if (lensFacing == LensFacing.BACK) {
            "0" // Back camera
        } else {
            "1" // Front camera
        }
        val isFrontCamera = (lensFacing == LensFacing.FRONT)

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation
        // SparseIntArray.get returns 0 for a rotation that was not mapped.
        val rotationDegrees = this.rotationDegrees.get(rotation)

        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // Find the sensor orientation of this camera, relative to it's natural orientation
        val cameraInfo = cameraManager.getCameraCharacteristics(cameraId)
        // Examples: back camera with sensor 90 and display at 90 gives (90 - 90 + 360) % 360 = 0;
        // front camera with sensor 270 at 90 gives (270 + 90) % 360 = 0.
        val sensorOrientation = cameraInfo.get(CameraCharacteristics.SENSOR_ORIENTATION)

        // For a front camera, compensate for the mirroring by rotating the other way
        return if (isFrontCamera) {
            (sensorOrientation!! + rotationDegrees) % 360
        } else { // back-facing
            (sensorOrientation!! - rotationDegrees + 360) % 360
        }
    }

    // Maps each device rotation to degrees
    val rotationDegrees = SparseIntArray()

    // Create a mapping for each device rotation mode
    init {
        // Surface.ROTATION_0..ROTATION_270 are 0..3, so each rotation index maps to its angle in
        // degrees.
        rotationDegrees.append(Surface.ROTATION_0, 0)
        rotationDegrees.append(Surface.ROTATION_90, 90)
        rotationDegrees.append(Surface.ROTATION_180, 180)
        rotationDegrees.append(Surface.ROTATION_270, 270)
    }
}
