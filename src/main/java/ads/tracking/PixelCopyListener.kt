/*
 * Forwards each finished pixel copy's result code, together with both stored objects, to m9_2.a.
 */
package ads.tracking

import android.view.PixelCopy
import com.inmobi.media.m9_2
import kotlin.jvm.internal.y_2

class PixelCopyListener(val target: y_2, val manager: m9_2) :
    PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        m9_2.a(target, manager, copyResult)
    }
}
