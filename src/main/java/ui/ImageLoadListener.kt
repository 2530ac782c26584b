package ui

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageLoadListener(
    private val callback: Runnable?,
    private val callbackType: Int
) : RequestListener<Drawable> {

    /**
     * Failures are ignored, so callback runs only when a resource is ready. Returning false lets
     * Glide go on as usual (error drawable, or the image set on the target).
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirst: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirst: Boolean
    ): Boolean {
        // Both callbackType branches behave the same. A non-Drawable resource throws
        // ClassCastException before callback runs.
        when (callbackType) {
            0 -> runCallback(resource, model, dataSource)
            else -> runCallback(resource, model, dataSource)
        }
        return false
    }

    /**
     * Only runs callback. A null callback does nothing, and the resource, model and dataSource are
     * not inspected.
     */
    fun runCallback(resource: Drawable?, model: Any, dataSource: DataSource) {
        when (callbackType) {
            0 -> {
                callback?.run()
            }
            else -> {
                callback?.run()
            }
        }
    }
}
