// Stand-in for ML Kit's internal bitmap helper: rotates a bitmap by the given degrees.
package shared

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Int, width: Int, height: Int): Bitmap {
        if (rotationDegrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
