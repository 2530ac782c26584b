package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.home

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.TrendingFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home's trending tab from the real start (first run off): category tabs, their videos, a tap to the camera. */
@RunWith(RobolectricTestRunner::class)
class TrendingTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
    private val values = remoteConfig.javaClass.getDeclaredField("values").apply { isAccessible = true }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        val shipped = listOf("ad_config", "sounds", "tt_filters", "trending_videos", "resume_ad_type", "recommendations", "onboarding_auto_swipe_ms").associateWith { remoteConfig.getString(it) }
        values.set(remoteConfig, shipped + mapOf("show_language" to "false", "show_onboarding" to "false"))
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val cameras = app.getSystemService(android.content.Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
        shadowOf(cameras).addCamera("1", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    @After
    fun tearDown() {
        values.set(remoteConfig, null)
        controller.pause().stop().destroy()
        idle()
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(app.appopen.AppOpenAdManager.instance!!)
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(10); idle() }
    }

    private fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun start(): Pair<MainActivity, TrendingFragment> {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        val home = activity.screen() as HomeFragment
        val trending = (home.childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as TrendingFragment
        idleUntil { trending.binding.tabLayout.tabCount == 4 }
        return activity to trending
    }

    /** The shown page's grid, laid out, with its captions. */
    private fun TrendingFragment.page(): Pair<RecyclerView, List<String>> {
        val page = childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem) as ItemTrendingFragment
        idleUntil { page.trendingAdapter.value.itemCount > 0 }
        val grid = page.binding.recyclerView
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
    fun aTappedVideoOpensTheCameraWithItAfterTheInterstitial() {
        val (activity, trending) = start()
        trending.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        trending.page().first.getChildAt(1).performClick()
        idle()
        val camera = activity.screen() as CameraFragment
        assertEquals("v4", camera.viewModel.video!!.id)
    }
}
