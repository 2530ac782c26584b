package app.ui

import tabs.TabView

import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.CustomTabLayout

/**
 * One listener serves two hosts, chosen by kind. 0 forwards to the CoordinatorLayout's own
 * hierarchy listener; any other value treats target as a CustomTabLayout and only reacts to added
 * children.
 */
class ChildHierarchyListener(
    val target: ViewGroup,
    val kind: Int,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        when (kind) {
            0 -> {
                val coordinator = target as CoordinatorLayout
                coordinator.mOnHierarchyChangeListener?.onChildViewAdded(parent, child)
            }
            else -> {
                val tab = child
                if (tab is TabView) {
                    val lp = tab.layoutParams
                    if (lp is ViewGroup.MarginLayoutParams) {
                        val margin = (target as CustomTabLayout).collapsedVisibility
                        // Horizontal margins get the full collapsedVisibility value and vertical
                        // ones get half. For example, 8 gives left 8, top 4, right 8, bottom 4.
                        lp.setMargins(margin, margin / 2, margin, margin / 2)
                    }
                }
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        when (kind) {
            0 -> {
                (target as CoordinatorLayout).onChildViewsChanged(2)
                target.mOnHierarchyChangeListener?.onChildViewRemoved(parent, child)
            }
            else -> { /* no-op */ }
        }
    }
}
