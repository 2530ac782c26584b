/*
 * Robolectric tests open the reels pager for the first video of the trending category with id 0,
 * read from the Koin DataSource. They check the order of video and ad pages, what an ad page
 * shows, that back leaves the reels, and how Try now sets the sound and filter before opening
 * either the guideline or the camera. openReels builds the activity, confirms Home is shown,
 * navigates with the Video as the argument and waits for the pager to fill. page finds a page
 * fragment by the tag f followed by its position.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.reels

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.HomeStartTest
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.filter.source.DataSource
import app.media.selection.FilterViewModel
import app.reels.NativeAdFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.guideline.GuidelineFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelItemFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.LanguagePrefs

/** The reels of the shipped trending videos, reached from Home as the app navigates to them. */
@RunWith(RobolectricTestRunner::class)
class ReelsTest : HomeStartTest() {
    /** Home past the first run, then the reels of the first shipped trending video. */
    private fun openReels(): Pair<MainActivity, ReelsFragment> {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        assertTrue(activity.screen() is HomeFragment)
        // The first category with id 0 and its first video; navigation passes this Video object
        // under the key video.
        val video: Video = GlobalContext.get().get<DataSource>().getTrendingCategories().first { it.id == 0 }.videos.first()
        activity.findNavController(R.id.navHostFragment).navigate(R.id.reelsFragment, bundleOf("video" to video))
        idle()
        val reels = activity.screen() as ReelsFragment
        // The pager's list fills after navigation has returned, so the test waits until the
        // adapter reports items before reading pages.
        idleUntil { reels.binding.pager.adapter!!.itemCount > 0 }
        return activity to reels
    }

    private fun ReelsFragment.page(position: Int): Fragment? = childFragmentManager.findFragmentByTag("f$position")

    @Test
    fun theReelsPagerShowsReelsWithNativeAdPagesAndBackLeavesFromAnAdPage() {
        val (activity, reels) = openReels()
        // The tapped video first; ad pages after it and before the 4th video from it.
        assertEquals(listOf("v1", null, "v2", "v4", null, "v3", "v5", "v6"), reels.videoAds.map { it.video?.id })
        // Eight entries: six videos and two ad slots, matching the list above.
        assertEquals(8, reels.binding.pager.adapter!!.itemCount)
        assertEquals(0, reels.binding.pager.currentItem)
        assertEquals("v1", (reels.page(0) as ReelItemFragment).video.id)

        // Jumping without smooth scroll and then idling lets the pager create page 1's fragment
        // before it is looked up.
        reels.binding.pager.setCurrentItem(1, false)
        idle()
        val ad = reels.page(1) as NativeAdFragment
        // The ad page shows the native ad view and hides the advertisement binding's root.
        assertEquals(android.view.View.GONE, ad.binding.advertisement.root.visibility)
        assertEquals(android.view.View.VISIBLE, ad.binding.nativeAdView.visibility)

        // Back from an ad page pops the whole reels screen, not just a page.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.screen() is HomeFragment)
    }

    @Test
    fun tryNowSetsTheReelsSoundAndFilterAndOpensTheGuidelineOrTheCamera() {
        val (activity, reels) = openReels()
        val reel = reels.page(0) as ReelItemFragment
        // The values arrive in the activity-scoped FilterViewModel after the click, so the test
        // waits until both are set.
        reel.binding.tvTryNow.performClick()
        val filters = activity.getViewModel<FilterViewModel>()
        idleUntil { filters.soundSelection.value != null && filters.selectedFilterState.value != null }
        // For v1 these are sound s1 and filter say_goodbye_1.
        assertEquals("s1", filters.soundSelection.value!!.id)
        assertEquals("say_goodbye_1", filters.selectedFilterState.value!!.id)
        // pref_show_guideline is on until the guideline has been shown.
        assertTrue(activity.screen() is GuidelineFragment)

        // With the guideline seen, Try now on another reel leaves the reels for the camera with that reel's video.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // click already reads false.
        LanguagePrefs(activity).preferences().edit().putBoolean("pref_show_guideline", false).apply()
        // Page 2 holds v2, because page 1 is an ad.
        reels.binding.pager.setCurrentItem(2, false)
        idle()
        (reels.page(2) as ReelItemFragment).binding.tvTryNow.performClick()
        idle()
        assertTrue(activity.screen() is CameraFragment)
        // The view model still holds s1 and say_goodbye_1 from the first tap, so the wait checks
        // for v2's ids rather than just for non-null values.
        idleUntil { filters.soundSelection.value?.id == "s2" && filters.selectedFilterState.value?.id == "battle_1" }
        assertEquals("s2", filters.soundSelection.value!!.id)
        assertEquals("battle_1", filters.selectedFilterState.value!!.id)
        val stack = activity.findNavController(R.id.navHostFragment)
        // The reels entry is gone: the entry under the camera is Home.
        assertEquals(R.id.homeFragment, stack.previousBackStackEntry!!.destination.id)
    }
}
