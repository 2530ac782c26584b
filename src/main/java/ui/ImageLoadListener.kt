package ui

import datasource.DataSource
import loading.LoadException
import android.graphics.drawable.Drawable
import callbacks.ImageRequestListener
import target.ImageTarget

// =============================================================================
// 【代码结构】
// 类 ImageLoadListener  图片请求监听
//   onLoadFailed    → 不做处理
//   onResourceReady → runCallback() 执行 callback
// =============================================================================
internal class ImageLoadListener(
    private val callback: Runnable?,
    private val callbackType: Int
) : ImageRequestListener {

    /**
     * Failures are ignored, so callback runs only when a resource is ready.
     */
    override fun onLoadFailed(e: LoadException?, target: ImageTarget) {}

    override fun onResourceReady(
        resource: Any?,
        model: Any,
        target: ImageTarget?,
        dataSource: DataSource,
        isFirst: Boolean
    ) {
        // Both callbackType branches behave the same. A non-Drawable resource throws
        // ClassCastException before callback runs.
        when (callbackType) {
            0 -> runCallback(resource as Drawable?, model, dataSource)
            else -> runCallback(resource as Drawable?, model, dataSource)
        }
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
