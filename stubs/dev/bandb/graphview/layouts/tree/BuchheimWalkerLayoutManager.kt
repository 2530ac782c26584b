// Stand-in for GraphView's tree layout manager (dev.bandb.graphview, not served): places the items of
// a binary tree given in level order (item 0 the root, items 2i+1 and 2i+2 the children of item i),
// one column per level; with ORIENTATION_RIGHT_LEFT the root stands at the right.
package dev.bandb.graphview.layouts.tree

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import treelayout.TreeLayoutConfig

class BuchheimWalkerLayoutManager(context: Context, val config: TreeLayoutConfig) : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val level = levelOf(i)
            val slots = 1 shl level
            val offset = level * (w + config.levelSeparation)
            val x = if (config.orientation == TreeLayoutConfig.ORIENTATION_RIGHT_LEFT) width - paddingRight - offset - w
            else paddingLeft + offset
            val cell = (height - paddingTop - paddingBottom) / slots
            val y = paddingTop + (i + 1 - slots) * cell + (cell - h) / 2
            layoutDecorated(view, x, y, x + w, y + h)
        }
    }

    companion object {
        fun levelOf(position: Int) = 31 - Integer.numberOfLeadingZeros(position + 1)
    }
}
