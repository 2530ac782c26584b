package app.trending

import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The trending tabs: each page's category name as its title and its icon, the selected icon while
 * the tab is selected. Icons repeat when there are more categories than icons.
 */
class TrendingTabConfiguration(
    private val names: List<String>,
    private val tabIcons: List<Int>,
    private val fragment: Fragment,
    private val selectedTabIcons: List<Int>,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val context = fragment.requireContext()
        tab.text = names.getOrNull(position)
        tab.icon = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, selectedTabIcons[position % selectedTabIcons.size]))
            addState(intArrayOf(), ContextCompat.getDrawable(context, tabIcons[position % tabIcons.size]))
        }
    }
}
