package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.home

import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home from the real start (first run off): its tabs and what a tap on a listed video opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
    private val values = remoteConfig.javaClass.getDeclaredField("values").apply { isAccessible = true }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        values.set(remoteConfig, mapOf("show_language" to "false", "show_onboarding" to "false", "ad_config" to remoteConfig.getString("ad_config")))
    }

    @After
    fun tearDown() {
        values.set(remoteConfig, null)
        controller.pause().stop().destroy()
        idle()
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(app.appopen.AppOpenAdManager.instance!!)
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        return activity
    }

    private fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun HomeFragment.tab(): Fragment =
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun myVideosListsTheSavedFilesNewestFirstAndATapOpensItsPreview() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "This Or That").apply { mkdirs() }
        val older = File(folder, "older.mp4").apply { writeBytes(byteArrayOf(1)); setLastModified(1_600_000_000_000) }
        val newer = File(folder, "newer.mp4").apply { writeBytes(byteArrayOf(2)); setLastModified(1_700_000_000_000) }
        val activity = start()
        val home = activity.screen() as HomeFragment

        home.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.myVideoFragment
        idle()
        assertEquals(activity.getString(R.string.my_videos), home.requireView().findViewById<TextView>(R.id.tvToolbar).text.toString())
        val grid = home.tab().requireView() as RecyclerView
        grid.measure(0, 0); grid.layout(0, 0, 720, 1280)
        val titles = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvDate).text.toString() }
        assertEquals(listOf("Nov 14, 2023", "Sep 13, 2020"), titles)

        grid.getChildAt(0).findViewById<android.view.View>(R.id.card).performClick()
        idle()
        val preview = activity.screen() as PreviewFragment
        assertEquals(newer.path, preview.filePath)
        assertTrue(preview.isMyVideo)
        older.delete(); newer.delete()
    }
}
