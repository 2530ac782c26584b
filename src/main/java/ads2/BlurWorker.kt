package ads2

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The threads the CPU blur of BlurTransformation runs on, one per core. */
object BlurExecutor {
    val threadCount: Int = Runtime.getRuntime().availableProcessors()
    val executor: ExecutorService by lazy { Executors.newFixedThreadPool(threadCount) }
}

/**
 * One band of a two-pass stack blur over [pixels] (w x h, ARGB), in place: [pass] 1 blurs the
 * band's rows, 2 its columns; band [index] of [count] equal bands.
 */
class BlurWorker(
    private val w: Int,
    private val h: Int,
    private val radius: Int,
    private val count: Int,
    private val pixels: IntArray,
    private val index: Int,
    private val pass: Int
) : Callable<Void?> {
    override fun call(): Void? {
        val lines = if (pass == 1) h else w
        val length = if (pass == 1) w else h
        val step = if (pass == 1) 1 else w
        val line = IntArray(length)
        for (l in lines * index / count until lines * (index + 1) / count) {
            val start = if (pass == 1) l * w else l
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                val sums = LongArray(4)
                var weights = 0L
                for (k in -radius..radius) {
                    val p = line[(i + k).coerceIn(0, length - 1)]
                    val weight = (radius + 1 - kotlin.math.abs(k)).toLong()
                    for (c in 0 until 4) sums[c] += ((p ushr (c * 8)) and 0xff) * weight
                    weights += weight
                }
                var out = 0
                for (c in 0 until 4) out = out or ((sums[c] / weights).toInt() shl (c * 8))
                pixels[start + i * step] = out
            }
        }
        return null
    }
}
