/*
 * Blur settings: radius defaults to 5, and sampling 0 means automatic downscaling.
 */
package ads2

import android.content.Context

class BlurOptions(context: Context) {
    var radius: Float
    var sampling: Int
    val context: Context

    init {
        this.context = context
        radius = 5f
        sampling = 0
    }
}
