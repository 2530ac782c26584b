// Stand-ins for myTarget's public ad view, ad size and full-screen ad (not served) that
// ads.MediationAdEngine names. A full-screen ad's show is shown, then dismissed, at once.
package sdk

import android.content.Context
import android.widget.FrameLayout

class AdSize(private val width: Int, private val height: Int) {
    fun getWidth() = width
    fun getHeight() = height
}

class AdView(context: Context, private val size: AdSize) : FrameLayout(context) {
    fun getSize(): AdSize = size
}

class FullscreenAd {
    /** What the ad went through, in order. */
    @JvmField val events = ArrayList<String>()

    fun show() {
        events.add("shown")
        events.add("dismissed")
    }
}
