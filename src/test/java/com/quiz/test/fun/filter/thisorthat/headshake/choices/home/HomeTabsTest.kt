/*
 * Starts MainActivity at Home through HomeStartTest and checks two flows. The first is the My
 * Videos tab, which lists files from a DCIM folder and opens one in PreviewFragment. The second is
 * the sound picker opened from the camera, whose confirmed choice is written back to the camera's
 * view model. Lists are measured and laid out by hand before their rows are read, and idleUntil
 * waits for list diffs. Home's tabs sit in a NavHostFragment nested inside HomeFragment, which
 * tab() reaches.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.home

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.HomeStartTest
import android.os.Environment
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home from the real start (first run off): its tabs and what a tap on a listed video opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest : HomeStartTest() {
    /**
     * Assigns the base controller, so shutDown destroys this activity.
     */
    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        return activity
    }

    /**
     * Home has its own nested nav host, so this returns the current tab's fragment, not the
     * activity's destination.
     */
    private fun HomeFragment.tab(): Fragment =
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    @Test
    fun myVideosListsTheSavedFilesNewestFirstAndATapOpensItsPreview() {
        // The files are written before the app starts, so the tab's first load already sees them.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "This Or That").apply { mkdirs() }
        // The two files differ in last-modified time, and newer has the larger value, so it must
        // be listed first.
        val older = File(folder, "older.mp4").apply { writeBytes(byteArrayOf(1)); setLastModified(1_600_000_000_000) }
        val newer = File(folder, "newer.mp4").apply { writeBytes(byteArrayOf(2)); setLastModified(1_700_000_000_000) }
        val activity = start()
        val home = activity.screen() as HomeFragment

        home.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.myVideoFragment
        idle()
        assertEquals(activity.getString(R.string.my_videos), home.requireView().findViewById<TextView>(R.id.tvToolbar).text.toString())
        val grid = home.tab().requireView() as RecyclerView
        // Binds the rows that fit within 720x1280; childCount counts only bound rows.
        grid.measure(0, 0); grid.layout(0, 0, 720, 1280)
        val titles = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvDate).text.toString() }
        // Each row shows a date taken from its file's last-modified time, newest first.
        assertEquals(listOf("Nov 14, 2023", "Sep 13, 2020"), titles)

        // Child 0 is the newest file, so its preview must open with newer's path.
        grid.getChildAt(0).findViewById<android.view.View>(R.id.card).performClick()
        idle()
        val preview = activity.screen() as PreviewFragment
        assertEquals(newer.path, preview.filePath)
        assertTrue(preview.isMyVideo)
        older.delete(); newer.delete()
    }

    @Test
    fun theSoundPickerListsNoSoundFirstATapPreviewsAndVReturnsToTheCameraWithIt() {
        val activity = start()
        (activity.screen() as HomeFragment).requireView().findViewById<android.view.View>(R.id.fab).performClick()
        idle()
        val camera = activity.screen() as com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
        camera.binding.layoutSoundBar.layoutSelectedSound.performClick()
        idle()
        val picker = activity.screen() as com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
        val list = picker.binding.recyclerView
        // Four rows: the no-sound entry plus three sounds.
        idleUntil { picker.adapter.currentList.size == 4 }
        // Lays the list out so its children exist before their titles are read.
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvSound).text.toString() }
        assertEquals(listOf(activity.getString(R.string.no_sound), "Happy Day", "Summer Beat", "Quiet Piano"), names())
        // With no sound chosen yet, only the no-sound row is selected.
        assertEquals(listOf(true, false, false, false), picker.adapter.currentList.map { it.selected })

        // Child 2 is the "Summer Beat" row at adapter position 2.
        list.getChildAt(2).performClick()
        idleUntil { picker.adapter.currentList[2].selected }
        // Lays out again so the rows are rebound with the new selection.
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        assertEquals(listOf(false, false, true, false), picker.adapter.currentList.map { it.selected })
        // The cast fails if the picker's playerHolder is not a SoundRepository; the preview must
        // target song s2 and play its asset file.
        val player = picker.playerHolder as app.media.SoundRepository
        assertEquals("s2", player.previewData!!.songId)
        assertEquals("sounds/summer_beat.mp3", player.player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The confirm button returns to the camera and stores the chosen sound in the view model.
        picker.binding.button.performClick()
        idle()
        assertTrue(activity.screen() is com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment)
        assertEquals("s2", camera.filterViewModel.soundSelection.value!!.id)

        // No sound clears it.
        camera.binding.layoutSoundBar.layoutSelectedSound.performClick()
        idle()
        val again = activity.screen() as com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
        // The reopened picker reloads its four rows.
        idleUntil { again.adapter.currentList.size == 4 }
        // A tapped sound shows its loading spinner until it plays; the rows left behind (recycled holders) drop it.
        fun row(index: Int) = again.binding.recyclerView.run { measure(0, 0); layout(0, 0, 720, 1280); getChildAt(index) }
        // row re-measures and re-lays out on every call, so the child read reflects the latest
        // binding.
        fun spinner(index: Int) = row(index).findViewById<android.view.View>(R.id.progressBar).visibility
        row(1).performClick()
        idleUntil { again.adapter.currentList[1].selected }
        assertEquals(android.view.View.VISIBLE, spinner(1))
        row(0).performClick()
        idleUntil { again.adapter.currentList[0].selected }
        // After row 0 is picked, no row shows a spinner, including row 1, whose holder was
        // rebound.
        assertEquals(List(4) { false }, List(4) { spinner(it) == android.view.View.VISIBLE })
        again.binding.button.performClick()
        idle()
        // Confirming the no-sound row leaves soundSelection null.
        assertEquals(null, camera.filterViewModel.soundSelection.value)
    }
}
