// Stand-in for Material's HeaderBehavior internals (package-private there): the fling scroller and
// the header offset.
package appbar

import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ScrollingHeaderBehavior(val scroller: OverScroller) {
    fun applyOffset(parent: CoordinatorLayout?, header: View?, offset: Int) {
        header?.translationY = offset.toFloat()
    }
}
