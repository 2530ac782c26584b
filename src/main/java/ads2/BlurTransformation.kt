/*
 * Glide bitmap transformation that shrinks an image and blurs it. transform draws the source into
 * a pooled bitmap reduced by a scale factor, then blurs that bitmap with RenderScript's intrinsic
 * blur. If RenderScript throws, it falls back to BlurWorker tasks run on BlurExecutor over a
 * shared pixel array, in one batch and then a second. The result keeps the shrunken size rather
 * than outWidth by outHeight. radius and sampling are copied from BlurOptions at construction and
 * also form the disk cache key.
 */
package ads2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import java.util.ArrayList

class BlurTransformation(options: BlurOptions) :
    BitmapTransformation() {
    private val radius: Float
    private val sampling: Int
    private val context: Context

    init {
        context = options.context
        radius = options.radius
        sampling = options.sampling
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        // A nonzero sampling is used directly as the divisor; zero derives one from the image's
        // proportions.
        var scale = sampling
        if (scale == 0) {
            val width: Int = toTransform.getWidth()
            val height: Int = toTransform.getHeight()
            // Integer math: for 4000x3000, 4000/3000 is 1, so maxDimension is 100.
            val maxDimension = if (width < height) height / width * 100 else width / height * 100

            if (height <= maxDimension && width <= maxDimension) {
                scale = 1
            } else {
                val halfHeight = height / 2
                val halfWidth = width / 2
                scale = 1

                // Doubles scale while both halves stay above maxDimension; 4000x3000 goes 1, 2, 4,
                // 8, 16 and stops when 1500/16 is 93, giving scale 16.
                while (halfHeight / scale > maxDimension && halfWidth / scale > maxDimension) scale *= 2
            }
        }
        val width: Int = toTransform.getWidth()
        val height: Int = toTransform.getHeight()
        // With scale 16, the 4000x3000 source becomes a 250x187 bitmap.
        val scaledWidth = width / scale
        val scaledHeight = height / scale
        val scaledBitmap = pool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(scaledBitmap)
        val scaleFactor = 1f / scale
        // Scaling the canvas by 1/scale makes the full-size drawBitmap land shrunken; the filter
        // flag smooths the downsampling.
        canvas.scale(scaleFactor, scaleFactor)

        val paint = Paint()
        paint.setFlags(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        var rs: RenderScript? = null
        try {
            rs = RenderScript.create(context.getApplicationContext())
            val input: Allocation = Allocation.createFromBitmap(
                rs,
                scaledBitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
            )
            val output: Allocation = Allocation.createTyped(rs, input.getType())

            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            // The float radius is passed unchanged here; the fallback below truncates it to an
            // Int.
            script.setRadius(radius)
            script.setInput(input)
            script.forEach(output)

            // The blur is written back into scaledBitmap, so this path returns the same pooled
            // bitmap it drew into.
            output.copyTo(scaledBitmap)

            output.destroy()
            script.destroy()
            input.destroy()
            rs.destroy()

            return scaledBitmap
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
            // Destroying the context releases the allocations and script made with it.
            rs?.destroy()

            // CPU fallback: every worker shares currentPixels, and each gets its index i out of
            // threadCount.
            val threadCount = BlurExecutor.threadCount

            val w = scaledBitmap.getWidth()
            val h = scaledBitmap.getHeight()
            val currentPixels = IntArray(w * h)
            scaledBitmap.getPixels(currentPixels, 0, w, 0, 0, w, h)

            // first and second blur pass, each split into threadCount parts
            val horizontalTasks = ArrayList<BlurWorker>(threadCount)
            val verticalTasks = ArrayList<BlurWorker>(threadCount)
            for (i in 0..<threadCount) {
                horizontalTasks.add(
                    BlurWorker(
                        w,
                        h,
                        radius.toInt(),
                        threadCount,
                        currentPixels,
                        i,
                        1
                    )
                )
                verticalTasks.add(
                    BlurWorker(
                        w,
                        h,
                        radius.toInt(),
                        threadCount,
                        currentPixels,
                        i,
                        2
                    )
                )
            }

            var `in`: Bitmap? = null
            try {
                val executorService = BlurExecutor.executor

                executorService.invokeAll(horizontalTasks)
                // invokeAll waits for all its tasks, so the second batch starts only after every
                // first-batch task has finished.
                executorService.invokeAll(verticalTasks)
            } catch (failed: InterruptedException) {
                // the downscaled bitmap, unblurred, when interrupted
                return scaledBitmap
            }
            // A new bitmap is built from the blurred array; scaledBitmap is not returned on this
            // path.
            `in` =
                Bitmap.createBitmap(currentPixels, w, h, Bitmap.Config.ARGB_8888)
            return `in`
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing radius or sampling changes the key, so results cached under other settings are
        // not reused.
        messageDigest.update(("BlurTransformation(radius=" + radius + ", sampling=" + sampling + ')').toByteArray(
            Key.CHARSET
        ))
    }

}
