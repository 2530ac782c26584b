// Stand-in for ML Kit's InputImage and PointF3D (com.google.mlkit vision-common, served only with
// the face mesh it belongs to): an image for a detector, from a bitmap or a camera image.
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import android.media.Image

class InputImage private constructor(
    val bitmapInternal: Bitmap?, val mediaImage: Image?, val width: Int, val height: Int, val rotationDegrees: Int
) {
    constructor(bitmap: Bitmap) : this(bitmap, null, bitmap.width, bitmap.height, 0)
    constructor(image: Image, width: Int, height: Int, rotationDegrees: Int) : this(null, image, width, height, rotationDegrees)

    companion object {
        @JvmStatic
        fun validateRotation(rotationDegrees: Int) {
            require(rotationDegrees % 90 == 0 && rotationDegrees in 0..270) { "Invalid rotation. Only 0, 90, 180, 270 are supported currently." }
        }
    }
}

class PointF3D(val x: Float, val y: Float, val z: Float)
