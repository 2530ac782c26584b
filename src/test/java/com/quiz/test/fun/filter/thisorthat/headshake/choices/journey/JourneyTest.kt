/*
 * Walks one first run end to end in a Robolectric MainActivity, moving through the real screens by
 * clicks: language and onboarding, a trending video's reels, the guideline, the camera with a new
 * filter and sound, a recording, preview, save, share, My videos and the language setting. The
 * helpers find the fragment on show through the top NavHostFragment, run the main looper, and lay
 * views out at 1080 by 1920 so that RecyclerView rows exist. Camera output is fed by calling
 * RecordingCameraListener and cameraFrame directly. The saved video lands in a GalleryProvider
 * registered for MediaStore.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.journey

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.camera.cameraFrame
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.TrendingFragment
import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import camera.RecordingCameraListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norridor.ui.fragment.language.CommonLanguageFragment
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import com.otaliastudios.cameraview.VideoResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.preview.PreviewShareTest
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.filter.FilterFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.guideline.GuidelineFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelItemFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelsFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting.LanguageFragmentApp
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting.SettingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share.ShareFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.BattleFilterView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.SayGoodByeFilter
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import prefs.LanguagePrefs

/** The whole journey from a first run, through the real screens by clicks, as a user would go. */
@RunWith(RobolectricTestRunner::class)
class JourneyTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    /**
     * Destroys the activity and idles so its teardown tasks run. It then removes the app-open ad
     * manager from ProcessLifecycleOwner, a process-wide singleton that would keep the observer
     * for later tests, and stops Koin so the next application can start it again.
     */
    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        idle()
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(app.appopen.AppOpenAdManager.instance!!)
        stopKoin()
    }

    /**
     * Runs the main-looper tasks due within millis of virtual time; with 0 it runs only those
     * already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Lists diff off the main thread: idles until [done] (at most 2 s). */
    private fun waitFor(done: () -> Boolean) {
        // Each of the 200 tries sleeps 10 ms of real time for background work, then advances the
        // looper 50 ms so posted results run. That gives about 2 s of real time and 10 s of looper
        // time, and the final assert turns a timeout into a failure.
        repeat(200) { if (done()) return; Thread.sleep(10); idle(50) }
        assertTrue(done())
    }

    /**
     * The cast is unchecked, so a wrong screen fails with a ClassCastException where the caller
     * uses the result as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> screen(): T =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as T

    private fun click(view: View) { view.performClick(); idle() }

    /**
     * Exact specs give the view a full screen, so RecyclerView binds its visible rows.
     * findViewHolderForAdapterPosition returns null for rows that are not laid out.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** A camera frame in which the face mesh (which the device would run) finds the eyes rolled by [degrees]. */
    private fun frame(camera: CameraFragment, degrees: Double) {
        cameraFrame(camera, degrees)
        idle()
    }

    @Test
    fun fromTheFirstRunThroughARecordedVideoToTheLanguageSetting() {
        val app = RuntimeEnvironment.getApplication()
        // Camera and recording need both permissions. The shadow camera manager then gets one
        // camera, id 1, with sensor orientation 270.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("1",
            ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CameraCharacteristics.SENSOR_ORIENTATION, 270) })
        // The gallery save inserts into this provider, and its files are checked after saving.
        val gallery = Robolectric.setupContentProvider(PreviewShareTest.GalleryProvider::class.java, MediaStore.AUTHORITY)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()

        // Splash → language list → onboarding pages → Home.
        assertTrue(screen<Fragment>() is CommonLanguageFragment)
        click(screen<Fragment>().requireView().findViewById(R.id.nextButton))
        val onboarding = screen<CommonOnBoardingModuleFragment>()
        val pages = onboarding.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // One click is made per onboarding page, with the pager standing on page it before each
        // click. The last click leaves onboarding for Home.
        repeat(onboarding.onboardingPages().size) {
            assertEquals(it, pages.currentItem)
            click(onboarding.requireView().findViewById(R.id.nextButton))
        }
        val home = screen<HomeFragment>()

        // Trending tab → a video → its reels → Try now → the guideline → the camera with that video.
        val trending = (home.childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as TrendingFragment
        waitFor { trending.binding.tabLayout.tabCount == 4 }
        // Tag f0 is ViewPager2's page 0, the Trending category. Its first row is video v1, as the
        // camera's arguments confirm.
        val page = trending.childFragmentManager.findFragmentByTag("f0") as ItemTrendingFragment
        waitFor { page.trendingAdapter.value.itemCount > 0 }
        layOut(page.binding.recyclerView)
        click(page.binding.recyclerView.getChildAt(0))
        val reels = screen<ReelsFragment>()
        // The reels pager adds its page fragments only once its list is set, so the test waits for
        // page 0's fragment before tapping Try now.
        waitFor { reels.childFragmentManager.findFragmentByTag("f0") != null }
        click((reels.childFragmentManager.findFragmentByTag("f0") as ReelItemFragment).binding.tvTryNow)
        val guideline = screen<GuidelineFragment>()
        layOut(guideline.binding.root)
        // Two clicks reach the guideline's last page. Then 3 s of looper time runs its countdown,
        // so the third click can start the camera.
        repeat(2) { click(guideline.binding.tvNext) }
        idle(3000)
        click(guideline.binding.tvNext)
        val camera = screen<CameraFragment>()
        assertEquals("v1", camera.args.video!!.id)
        // The camera takes v1's sound s1 and a SayGoodByeFilter, both from background loads.
        waitFor { camera.filterViewModel.soundSelection.value?.id == "s1" && camera.activeFilter is SayGoodByeFilter }

        // Another filter from the picker.
        click(camera.binding.layoutCountdown.imageViewPlay)
        val picker = screen<FilterFragment>()
        @Suppress("UNCHECKED_CAST")
        val filters = picker.binding.recycler.adapter as ListAdapter<Filter, RecyclerView.ViewHolder>
        waitFor { filters.currentList.isNotEmpty() }
        layOut(picker.binding.root)
        // The row is found by name, not by position, and its card takes the click. The layout
        // above is what makes its view holder exist.
        click(picker.binding.recycler.findViewHolderForAdapterPosition(filters.currentList.indexOfFirst { it.name == "Food Battle" })!!.itemView.findViewById(R.id.card))
        waitFor { filters.currentList.single { it.selected }.name == "Food Battle" }
        click(picker.binding.btnDone)
        assertTrue(screen<Fragment>() is CameraFragment)
        waitFor { camera.activeFilter is BattleFilterView }
        assertEquals("battle_1", camera.filterViewModel.selectedFilterFlow.value!!.id)

        // A sound from the sound bar.
        click(camera.binding.layoutSoundBar.layoutSelectedSound)
        val sounds = screen<SoldeBexFragment>()
        waitFor { sounds.adapter.currentList.size == 4 }
        layOut(sounds.binding.root)
        // Row 2 is Summer Beat, as asserted after Done. The list must hold all four sounds before
        // it is laid out.
        click(sounds.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView)
        waitFor { sounds.adapter.currentList[2].selected }
        click(sounds.binding.button)
        assertTrue(screen<Fragment>() is CameraFragment)
        assertEquals("Summer Beat", camera.filterViewModel.soundSelection.value!!.name)

        // Record: the countdown, then the camera reports the recording; a tilt to the left picks the left card.
        click(camera.binding.layoutRecord.buttonRecordVideo)
        // 3.1 s of looper time lets the record countdown end before the camera reports that
        // recording started.
        idle(3100)
        RecordingCameraListener(camera).onVideoRecordingStart()
        idle(1500)
        val battle = camera.activeFilter as BattleFilterView
        // Three frames with the eyes rolled 40 degrees come before the cards are checked, and a
        // level frame follows before stopping.
        repeat(3) { frame(camera, 40.0) }
        assertEquals(activity.getColor(R.color.orange), battle.binding.cvLeft.strokeColor)
        assertTrue(battle.binding.cvRight.strokeColor != activity.getColor(R.color.orange))
        frame(camera, 0.0)
        // Stop: the camera ends the recording into its file and hands it over.
        click(camera.binding.layoutRecord.buttonRecordVideo)
        // Fixed bytes are written to temp_video.mp4 in the cache dir so the handed-over file
        // exists and is not empty. The listener calls then run in the camera's order: recording
        // end before the taken video.
        val bytes = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte())
        val file = File(activity.cacheDir, "temp_video.mp4").apply { writeBytes(bytes) }
        RecordingCameraListener(camera).onVideoRecordingEnd()
        RecordingCameraListener(camera).onVideoTaken(videoResult(file))
        idle()

        // Preview → save to the gallery → share.
        val preview = screen<PreviewFragment>()
        // A fresh recording's preview offers Save; opened from My videos, the same screen offers
        // Share.
        assertEquals(activity.getString(R.string.detail_save), preview.binding.btnSave.text.toString())
        click(preview.binding.btnSave)
        // Exactly one file was inserted, and it sits in a This Or That folder under the public
        // DCIM directory.
        val saved = gallery.files.single()
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "This Or That"), saved.parentFile)
        val share = screen<ShareFragment>()
        click(share.binding.layout3)
        // The share row starts a chooser wrapping an ACTION_SEND. Its stream is the share screen's
        // videoPath argument parsed as a Uri.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse(share.requireArguments().getString("videoPath")), send.getParcelableExtra(Intent.EXTRA_STREAM))

        // "All challenges" goes Home; My videos lists the saved video and opens its preview.
        click(share.binding.button)
        val homeAgain = screen<HomeFragment>()
        // Setting selectedItemId switches Home's inner NavHost to My videos, as a tap would. That
        // tab's root view is the grid itself.
        homeAgain.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.myVideoFragment
        idle()
        val tab = (homeAgain.childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        val grid = tab.requireView() as RecyclerView
        layOut(grid)
        assertEquals(1, grid.childCount)
        // The grid's single row is the saved video, and its card opens the preview for that same
        // path.
        click(grid.getChildAt(0).findViewById(R.id.card))
        val mine = screen<PreviewFragment>()
        assertEquals(saved.path, mine.filePath)
        assertEquals(activity.getString(R.string.detail_share), mine.binding.btnSave.text.toString())

        // Settings → language: French is picked and confirmed; the app comes back in French.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click(screen<HomeFragment>().requireView().findViewById(R.id.imageView))
        click(screen<SettingFragment>().requireView().findViewById(R.id.languageLayout))
        val languages = screen<LanguageFragmentApp>()
        layOut(languages.binding.root)
        // French is found by its language code. The layout above makes its row's view holder
        // exist.
        val french = languages.adapter.currentList.indexOfFirst { it.language.code == "fr" }
        click(languages.binding.list.findViewHolderForAdapterPosition(french)!!.itemView)
        waitFor { languages.adapter.currentList.single { it.isCheck }.language.code == "fr" }
        click(languages.binding.button)
        // Confirming saves fr under pref_language_code and applies it to the activity's resources,
        // while the app stays on settings.
        assertEquals("fr", LanguagePrefs(activity).preferences().getString("pref_language_code", null))
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertTrue(screen<Fragment>() is SettingFragment)
    }

    /** The camera's finished video, as the device would report it. */
    private fun videoResult(file: File): VideoResult {
        val stub = Class.forName("com.otaliastudios.cameraview.VideoResult\$Stub")
        val result = stub.getDeclaredConstructor().run { isAccessible = true; newInstance() }
        stub.getDeclaredField("file").run { isAccessible = true; set(result, file) }
        return VideoResult::class.java.getDeclaredConstructor(stub).run { isAccessible = true; newInstance(result) }
    }
}
