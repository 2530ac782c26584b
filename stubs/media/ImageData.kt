// Stand-in for myTarget's image data (not served): a size and, once loaded, its bitmap.
package media

import android.graphics.Bitmap

class ImageData(@JvmField val width: Int, @JvmField val height: Int, private val bitmap: Bitmap? = null) {
    fun getBitmap(): Bitmap? = bitmap
}

class VideoData
