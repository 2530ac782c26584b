package app.ui

import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout.TabView

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.CustomTabLayout

/**
 * Treats target as a CustomTabLayout and only reacts to added children. (Kind 0, a copy of
 * CoordinatorLayout's package-private hierarchy forwarding, is not kept.)
 */
class ChildHierarchyListener(
    val target: ViewGroup,
    val kind: Int,
) : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        when (kind) {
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
            else -> { /* no-op */ }
        }
    }
}
