package ui

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// =============================================================================
// 【代码结构】
// 类 ImageLoadListener  图片请求监听
//   onLoadFailed    → 不做处理
//   onResourceReady → runCallback() 执行 callback
// =============================================================================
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
            0 -> runCallback(resource as Drawable?, model, dataSource)
            else -> runCallback(resource as Drawable?, model, dataSource)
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
