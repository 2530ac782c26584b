package app.trending

import android.view.View
import app.media.adapters.HomePagerAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.TrendingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.CustomTabLayout
import databinding.FragmentTrendingBinding
import lambdas.IndexedLambda
import listeners.TabSelectionListener
import app.ui.MultiTypeComparator as OrderComparator
import com.google.android.material.tabs.TabLayoutMediator

class TrendingListUpdateCoroutine(private val fragment: TrendingFragment) : suspend (List<Category>) -> Unit {
    /** The tab titles, in page order: the tabs' strategy and listener read this one list. */
    private val names = mutableListOf<String>()

    override suspend fun invoke(categories: List<Category>) {
        // Pages and tab titles follow one order: the categories by id.
        val list = categories.sortedWith(OrderComparator(8))
        names.clear()
        names.addAll(list.map { it.name })
        val binding = fragment.binding!! as FragmentTrendingBinding
        // An empty list keeps the progress bar showing and leaves the pager and tabs untouched.
        binding.progressBar.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) {
            val defaultIndex = TrendingFragment.DEFAULT_INDEX
            // Views are only touched while the fragment is attached to an activity.
            if (fragment.activity != null && fragment.isAdded && !fragment.isDetached) {
                val pagerBinding = fragment.binding!! as FragmentTrendingBinding
                // The adapter, the tab listener and the tabs' attachment are made once; later lists
                // replace the adapter's items and the attached mediator rebuilds the tabs.
                val first = pagerBinding.viewPager.adapter == null
                if (first) {
                    fragment.adLoader = HomePagerAdapter(fragment, list)
                    val adapterBinding = fragment.binding!! as FragmentTrendingBinding
                    adapterBinding.viewPager.adapter = fragment.adLoader
                    val limitBinding = fragment.binding!! as FragmentTrendingBinding
                    // Keeps three pages on each side of the current one alive.
                    limitBinding.viewPager.offscreenPageLimit = 3
                } else {
                    val adapter = fragment.adLoader
                    if (adapter != null) {
                        adapter.items = list
                        adapter.notifyDataSetChanged()
                    }
                }

                if (!first) return
                val tabBinding = fragment.binding!! as FragmentTrendingBinding
                val tabLayout = tabBinding.tabLayout
                tabLayout.addOnTabSelectedListener(TabSelectionListener(IndexedLambda(4, fragment, names), null, null))

                val tabIcons = listOf(2131231648, 2131231645, 2131231636, 2131231639, 2131231633, 2131231642, 2131231630)
                val selectedTabIcons = listOf(2131231629, 2131231628, 2131231625, 2131231626, 2131231624, 2131231627, 2131231623)

                val binding2 = fragment.binding!! as FragmentTrendingBinding
                val binding3 = fragment.binding!! as FragmentTrendingBinding
                val configuration = androidx.fragment.app.d_2(names, tabIcons, fragment, selectedTabIcons)
                val tabs: CustomTabLayout = binding2.tabLayout
                val pager: ViewPager2 = binding3.viewPager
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
