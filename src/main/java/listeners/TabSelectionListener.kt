/*
 * Adapts optional lambdas to TabLayout's listener: each event calls its lambda if set, and a null
 * lambda makes that event do nothing.
 */
package listeners

import com.google.android.material.tabs.TabLayout

/** A tab listener from up to three actions: selected, unselected, reselected. */
class TabSelectionListener(
    private val onSelected: ((TabLayout.Tab) -> Any?)?,
    private val onUnselected: ((TabLayout.Tab) -> Unit)?,
    private val onReselected: ((TabLayout.Tab) -> Unit)?,
) : TabLayout.OnTabSelectedListener {
    /**
     * The value onSelected returns is discarded.
     */
    override fun onTabSelected(tab: TabLayout.Tab) { onSelected?.invoke(tab) }

    override fun onTabUnselected(tab: TabLayout.Tab) { onUnselected?.invoke(tab) }

    override fun onTabReselected(tab: TabLayout.Tab) { onReselected?.invoke(tab) }
}
