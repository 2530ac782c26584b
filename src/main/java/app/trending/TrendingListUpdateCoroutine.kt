package app.trending

import android.view.View
import app.media.adapters.HomePagerAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.TrendingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.CustomTabLayout
import lambdas.IndexedLambda
import listeners.TabSelectionListener
import app.ui.MultiTypeComparator as OrderComparator
import com.google.android.material.tabs.TabLayoutMediator
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

class TrendingListUpdateCoroutine(private val fragment: TrendingFragment) : suspend (List<Category>) -> Unit {
    /** The tab titles, in page order: the tabs' strategy and listener read this one list. */
    private val names = mutableListOf<String>()

    override suspend fun invoke(categories: List<Category>) {
        // Pages and tab titles follow one order: the categories by id.
        val list = categories.sortedWith(OrderComparator(8))
        names.clear()
        names.addAll(list.map { it.name })
        val binding = fragment.binding
        // An empty list keeps the progress bar showing and leaves the pager and tabs untouched.
        binding.progressBar.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) {
            val defaultIndex = TrendingFragment.DEFAULT_INDEX
            // Views are only touched while the fragment is attached to an activity.
            if (fragment.activity != null && fragment.isAdded && !fragment.isDetached) {
                // The adapter, the tab listener and the tabs' attachment are made once; later lists
                // replace the adapter's items and the attached mediator rebuilds the tabs.
                val first = binding.viewPager.adapter == null
                if (first) {
                    fragment.adLoader = HomePagerAdapter(fragment, list)
                    binding.viewPager.adapter = fragment.adLoader
                    // Keeps three pages on each side of the current one alive.
                    binding.viewPager.offscreenPageLimit = 3
                } else {
                    val adapter = fragment.adLoader
                    if (adapter != null) {
                        adapter.items = list
                        adapter.notifyDataSetChanged()
                    }
                }

                if (!first) return
                val tabLayout = binding.tabLayout
                tabLayout.addOnTabSelectedListener(TabSelectionListener(IndexedLambda(4, fragment, names), null, null))

                val tabIcons = listOf(R.drawable.ic_tab_1, R.drawable.ic_tab_2, R.drawable.ic_tab_3, R.drawable.ic_tab_4, R.drawable.ic_tab_5, R.drawable.ic_tab_6, R.drawable.ic_tab_7)
                val selectedTabIcons = listOf(R.drawable.ic_tab_1_selected, R.drawable.ic_tab_2_selected, R.drawable.ic_tab_3_selected, R.drawable.ic_tab_4_selected, R.drawable.ic_tab_5_selected, R.drawable.ic_tab_6_selected, R.drawable.ic_tab_7_selected)

                val configuration = TrendingTabConfiguration(names, tabIcons, fragment, selectedTabIcons)
                val tabs: CustomTabLayout = binding.tabLayout
                val pager: ViewPager2 = binding.viewPager
                val mediator = TabLayoutMediator(tabs, pager, configuration)

                // attach the tabs to the pager; the mediator rebuilds them whenever the pager
                // adapter's data changes.
                mediator.attach()
                // Moves the tab indicator to the pager's current page.
                tabs.setScrollPosition(pager.currentItem, 0.0f, true, true)
            }
        }
    }
}
