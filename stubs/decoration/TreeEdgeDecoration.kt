// Stand-in for GraphView's TreeEdgeDecoration (dev.bandb.graphview, not served): draws an edge from
// each item to its parent in the level-order tree that BuchheimWalkerLayoutManager places.
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class TreeEdgeDecoration(private val paint: Paint) : RecyclerView.ItemDecoration() {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        for (i in 1 until state.itemCount) {
            val child = manager.findViewByPosition(i) ?: continue
            val up = manager.findViewByPosition((i - 1) / 2) ?: continue
            c.drawLine(child.x + child.width / 2f, child.y + child.height / 2f, up.x + up.width / 2f, up.y + up.height / 2f, paint)
        }
    }
}
