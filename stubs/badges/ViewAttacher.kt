// Stand-in for a Material badge internal (not public): anchors a badge to a view; it does nothing.
package badges

import android.view.View
import android.widget.FrameLayout

class ViewAttacher {
    fun attach(anchor: View?, parent: FrameLayout?) {}
}
