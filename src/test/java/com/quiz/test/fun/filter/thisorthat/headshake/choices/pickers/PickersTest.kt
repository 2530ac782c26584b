/*
 * Exercises the filter picker and the guideline screen of a real MainActivity under Robolectric,
 * reaching them through the activity's NavController instead of Home. setUp grants camera and
 * audio permissions, registers two shadow cameras and builds the activity. screen() returns what
 * the top NavHostFragment shows, and waitFor polls for work the view models hand to the IO
 * dispatcher. The filter test checks the shipped list, the marked filter and that Done applies the
 * tapped one to the camera. The guideline tests check its pages, countdown, the camera it opens
 * and the pref_show_guideline flag it clears.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.pickers

import android.Manifest
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.guideline.ui.GuidelineFragmentArgs
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.filter.FilterFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.guideline.GuidelineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import prefs.LanguagePrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PickersTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val manager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Camera 0 gets sensor orientation 90 and camera 1 gets 270, and each is registered with
        // the shadow camera manager.
        for ((id, sensor) in listOf("0" to 90, "1" to 270)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, sensor)
            shadowOf(manager).addCamera(id, characteristics)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
        idle()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs the main-looper tasks due within millis of virtual time; with 0 it runs only those
     * already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun screen(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Waits for work the view models hand to the IO dispatcher. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 tries each idle, check, then sleep 10 ms of real time, about 2 s in all. The
        // looper clock never advances here, so only tasks already due run. The final assert turns
        // a timeout into a failure.
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    @Test
    fun filterPickerShowsTheShippedFiltersAndDoneAppliesTheTappedOne() {
        // The camera is opened straight through the NavController, and its play button then opens
        // the filter picker.
        activity.navController.navigate(R.id.CameraFragment)
        idle()
        (screen() as CameraFragment).binding.layoutCountdown.imageViewPlay.performClick()
        idle()
        val picker = screen() as FilterFragment
        val grid = picker.binding.recycler
        @Suppress("UNCHECKED_CAST")
        val filters = grid.adapter as ListAdapter<Filter, RecyclerView.ViewHolder>
        // Shipped filters, by name; the camera had no filter, so the picker marks the default one.
        waitFor { filters.currentList.isNotEmpty() }
        // Index 1 of this list is Food Battle, whose id battle_1 is what the tap below must
        // select.
        assertEquals(listOf("Dream Boyfriend", "Food Battle", "Inside Out", "Inside Out Chart", "Personality Test", "Say Goodbye", "Three Keywords"), filters.currentList.map { it.name })
        assertEquals(listOf("say_goodbye_1"), filters.currentList.filter { it.selected }.map { it.id })

        // Rows exist only after a layout. The second layout, after the selection, rebinds row 1 so
        // its title shows the selected color.
        layOut(picker.binding.root)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.card).performClick()
        waitFor { filters.currentList.filter { it.selected }.map { it.id } == listOf("battle_1") }
        layOut(picker.binding.root)
        val title = grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.title)
        assertEquals(activity.getColor(R.color.colorSelectedFilter), title.currentTextColor)

        picker.binding.btnDone.performClick()
        idle()
        val camera = screen() as CameraFragment
        waitFor { camera.activeFilter != null }
        assertEquals("battle_1", camera.filterViewModel.selectedFilterFlow.value!!.id)
        // assertSame checks identity: the active filter is the BattleFilterView already in the
        // camera's layout, not a new view.
        assertSame(camera.binding.battleFilterView, camera.activeFilter)

        // Opened again after the camera changed filter, the picker marks the camera's one.
        camera.filterViewModel.selectFilter("inside_out")
        waitFor { camera.filterViewModel.selectedFilterFlow.value!!.id == "inside_out" }
        camera.binding.layoutCountdown.imageViewPlay.performClick()
        idle()
        @Suppress("UNCHECKED_CAST")
        val again = (screen() as FilterFragment).binding.recycler.adapter as ListAdapter<Filter, RecyclerView.ViewHolder>
        waitFor { again.currentList.filter { it.selected }.map { it.id } == listOf("inside_out") }
    }

    private fun openGuideline(video: Video): GuidelineFragment {
        // GuidelineFragmentArgs turns the video into the destination's argument bundle.
        activity.navController.navigate(R.id.guidelineFragment, GuidelineFragmentArgs(video).toBundle())
        idle()
        return screen() as GuidelineFragment
    }

    @Test
    fun guidelineNextWalksThePagesAndTheLastOpensTheCameraWithTheVideosSoundAndFilter() {
        // The video carries sound s2 and filter battle_1, which the camera must adopt when the
        // guideline ends.
        val guideline = openGuideline(Video("v2", soundId = "s2", filterId = "battle_1"))
        val pager: ViewPager2 = guideline.binding.viewPager
        val next = guideline.binding.tvNext
        layOut(guideline.binding.root)
        idle()
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals("Continue", next.text)

        next.performClick()
        idle()
        assertEquals(1, pager.currentItem)
        next.performClick()
        idle()
        assertEquals(2, pager.currentItem)
        // The last page counts 3-2-1 before the quiz can start.
        assertFalse(next.isEnabled)
        assertEquals("3s", next.text)
        // 3000 ms of looper time runs the countdown; after it Next is enabled and reads Start
        // quiz.
        idle(3000)
        assertTrue(next.isEnabled)
        assertEquals("Start quiz", next.text)

        next.performClick()
        idle()
        val camera = screen() as CameraFragment
        waitFor { camera.filterViewModel.soundSelection.value != null && camera.filterViewModel.selectedFilterFlow.value != null }
        assertEquals("s2", camera.filterViewModel.soundSelection.value!!.id)
        assertEquals("battle_1", camera.filterViewModel.selectedFilterFlow.value!!.id)
        // The flag is read with a true default, so it passes only if the flag was saved as false.
        assertFalse(LanguagePrefs(activity).preferences().getBoolean("pref_show_guideline", true))
        // The guideline is left for good: back from the camera does not return to it.
        assertFalse(activity.navController.backStack.any { it.destination.id == R.id.guidelineFragment })
    }

    @Test
    fun aSwipeMovesTheGuidelineTheCountdownRunsOnceAndBackLeaves() {
        // The camera goes on the back stack first, so back from the guideline has a screen to
        // return to.
        activity.navController.navigate(R.id.CameraFragment)
        idle()
        val guideline = openGuideline(Video("v1", soundId = "s1", filterId = "say_goodbye_1"))
        val pager = guideline.binding.viewPager
        val next = guideline.binding.tvNext
        layOut(guideline.binding.root)
        // Setting currentItem moves the pager without Next, and reaching page 2 starts the
        // countdown that the 3000 ms idle runs out.
        pager.currentItem = 2
        idle(3000)
        assertEquals("Start quiz", next.text)

        // Moving back to page 1 turns the button to Continue. Next then returns to page 2, where
        // the finished countdown does not run again.
        pager.currentItem = 1
        idle()
        assertEquals("Continue", next.text)
        next.performClick()
        idle()
        // Back on the last page: no second countdown.
        assertEquals(2, pager.currentItem)
        assertTrue(next.isEnabled)
        assertEquals("Start quiz", next.text)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screen() is CameraFragment)
        // Leaving by back also clears pref_show_guideline.
        assertFalse(LanguagePrefs(activity).preferences().getBoolean("pref_show_guideline", true))
    }
}
