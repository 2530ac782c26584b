/*
 * Drives Home's trending tab in a real MainActivity under Robolectric, using controller, idle,
 * idleUntil and screen from HomeStartTest. start() reaches the TrendingFragment through Home's
 * inner NavHostFragment and waits for its four category tabs. page() finds the pager's current
 * category page and lays out its grid so that rows can be read or clicked. One test checks the tab
 * titles and the captions for each tab; the other follows a tapped video into the reels and back.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.home

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.HomeStartTest
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelsFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.TrendingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home's trending tab from the real start (first run off): category tabs, their videos, a tap to the reels. */
@RunWith(RobolectricTestRunner::class)
class TrendingTest : HomeStartTest() {
    private fun start(): Pair<MainActivity, TrendingFragment> {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        val home = activity.screen() as HomeFragment
        // Home's inner NavHost shows its tabs, and on a fresh Home its primary navigation fragment
        // is the trending tab.
        val trending = (home.childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as TrendingFragment
        // The tabs come from categories loaded after setup, so the test waits until all four are
        // there.
        idleUntil { trending.binding.tabLayout.tabCount == 4 }
        return activity to trending
    }

    /** The shown page's grid, laid out, with its captions. */
    private fun TrendingFragment.page(): Pair<RecyclerView, List<String>> {
        // FragmentStateAdapter tags each page "f" plus its item id, and the item id defaults to
        // the position, so this finds the current page's fragment.
        val page = childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem) as ItemTrendingFragment
        idleUntil { page.trendingAdapter.value.itemCount > 0 }
        val grid = page.binding.recyclerView
        // A 720 by 2560 layout makes the RecyclerView bind rows. childCount then covers only the
        // rows that fit, and the captions come from those.
        grid.measure(0, 0); grid.layout(0, 0, 720, 2560)
        return grid to (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvCaption).text.toString() }
    }

    @Test
    fun homeShowsTheShippedCategoriesAsTabsAndATabSwitchChangesTheList() {
        val (activity, trending) = start()
        val home = activity.screen() as HomeFragment
        assertEquals(activity.getString(R.string.trending), home.requireView().findViewById<TextView>(R.id.tvToolbar).text.toString())
        val tabs = trending.binding.tabLayout
        assertEquals(listOf("Trending", "This or That", "Personality", "Girl Test"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The trending category holds every video, each other category's first last.
        assertEquals(listOf("This or that #1", "This or that #2", "This or that #4", "This or that #3", "This or that #5", "This or that #6"), trending.page().second)

        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(1, trending.binding.viewPager.currentItem)
        assertEquals("This or That", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        assertEquals(listOf("This or that #3", "This or that #4"), trending.page().second)
        // The tab listener is added once.
        trending.viewModel().categoryItemsState.value = trending.viewModel().categoryItemsState.value.toList()
        idle()
        assertEquals(4, tabs.tabCount)
    }

    @Test
    fun aTappedVideoOpensItsReelsAfterTheInterstitialAndBackIsHome() {
        val (activity, trending) = start()
        trending.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        // Child 1 of the This or That page is its second video. The reels open on the trending
        // list with ad pages, and the pager lands on index 2, which holds v4.
        trending.page().first.getChildAt(1).performClick()
        idle()
        val reels = activity.screen() as ReelsFragment
        // A null adapter counts as 0, because ?: binds tighter than >.
        idleUntil { reels.binding.pager.adapter?.itemCount ?: 0 > 0 }
        // The trending reels with ad pages around the tapped video, the pager on it.
        assertEquals(listOf("v1", "v2", "v4", null, "v3", "v5", null, "v6"), reels.videoAds.map { it.video?.id })
        assertEquals(2, reels.binding.pager.currentItem)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.screen() is HomeFragment)
    }
}
