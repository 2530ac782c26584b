/*
 * Drives CameraFragment directly. setUp grants camera and microphone, adds camera "0" with sensor
 * orientation 90 and camera "1" with 270, starts MainActivity and navigates to the camera screen.
 * Each test selects a filter through the fragment's view model, then clicks buttons and recycler
 * rows and reads the binding. Recording is simulated by calling RecordingCameraListener's start
 * and end callbacks and advancing the fake clock. The top-level cameraFrame function and the
 * YuvImage class push one synthetic frame through FrameListener, and other tests use them too.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.camera

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.os.Looper
import android.view.View
import app.camera.FrameListener
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.PointF3D
import com.google.mlkit.vision.facemesh.FaceMesh
import com.google.mlkit.vision.facemesh.FaceMeshDetector
import com.google.mlkit.vision.facemesh.FaceMeshPoint
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.engine.offset.Angles
import com.otaliastudios.cameraview.frame.FrameManager
import com.otaliastudios.cameraview.size.Size
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import app.media.RecordingTimer
import base.QuizBaseView
import camera.RecordingCameraListener
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Facing
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimit
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * Set in setUp from the nav host's primary fragment; the cast fails setUp if that destination
     * is not a CameraFragment.
     */
    private lateinit var fragment: CameraFragment

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val manager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Two cameras with different sensor orientations, 90 and 270, are added under the ids "0"
        // and "1".
        for ((id, sensor) in listOf("0" to 90, "1" to 270)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, sensor)
            shadowOf(manager).addCamera(id, characteristics)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        // Lets the start screen settle before navigation, so navigate runs from the destination
        // the app has reached.
        idle()
        activity.navController.navigate(R.id.CameraFragment)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        fragment = host.childFragmentManager.primaryNavigationFragment as CameraFragment
    }

    /**
     * Only Koin is stopped here, so the next test's Application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * With the default of 0, only tasks that are already due run, and the clock does not move.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun show(filter: Filter): QuizBaseView {
        // Setting selectedFilterState makes the fragment build and show that filter; after the
        // idle, activeFilter holds the view, and the !! fails if none was made.
        fragment.filterViewModel.selectedFilterState.value = filter
        idle()
        return fragment.activeFilter!!
    }

    /** What the camera does when a recording starts and ends. */
    private fun recordingStarts() {
        // A new listener wraps the fragment on each call; the test calls its callbacks in place of
        // a camera engine.
        RecordingCameraListener(fragment).onVideoRecordingStart()
        idle()
    }

    /**
     * Ids count from 1, so quizzes("a.png", "b.png") gives Quiz(1, "a.png") and Quiz(2, "b.png").
     */
    private fun quizzes(vararg urls: String) = urls.mapIndexed { i, url -> Quiz(i + 1, url) }

    @Test
    fun cameraShowsTheChosenFilterAndItsControlsChangeTheScreen() {
        val view = show(Filter("say_goodbye_1", imageUrl = "filters/sg.png", quizzes = quizzes("a.png", "b.png"), typeFilter = TypeFilter.SAY_GOOD_BYE_1))
        val binding = fragment.binding
        assertEquals(Engine.CAMERA2, binding.cameraView.engine)
        assertSame(binding.filterSayGoodBye, view)
        // Collects the visible children of the filter container and expects only the chosen view,
        // so every other filter view must be hidden.
        assertEquals(listOf(view), (0 until binding.flFilter.childCount).map { binding.flFilter.getChildAt(it) }.filter { it.visibility == View.VISIBLE })

        binding.layoutRecord.icCameraSwitchButton.performClick()
        assertEquals(Facing.BACK, binding.cameraView.facing)

        binding.layoutCountdown.imageButtonCountdown.performClick()
        assertEquals(View.VISIBLE, binding.layoutCountdown.rcvCountdownTime.visibility)
        // Rows are picked by enum ordinal, so the adapter's rows must follow CountdownItem's
        // declared order.
        clickRow(binding.layoutCountdown.rcvCountdownTime, CountdownItem._5S.ordinal)
        val countdowns = binding.layoutCountdown.rcvCountdownTime.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        // The list is diffed off the main thread before it shows the new choice.
        waitFor { (countdowns.currentList.single { (it as CountdownSelector).isSelected } as CountdownSelector).countDownItem == CountdownItem._5S }
        // createdFromResId names the drawable resource the countdown button now shows.
        assertEquals(R.drawable.ic_count_down_5s, shadowOf(binding.layoutCountdown.imageButtonCountdown.drawable).createdFromResId)

        clickRow(binding.layoutRecord.rcvTimeLimit, TimeLimit._1M.ordinal)
        // Picking a time-limit row sets a static maximum on RecordingTimer, which stays set for
        // anything that reads it later.
        assertEquals(TimeLimit._1M.duration, RecordingTimer.maximumTimeLimit)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Idles before each check, up to 200 times with a 10 ms sleep between; the final assert
        // turns a timeout into a test failure.
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // A RecyclerView that has not been laid out has no view holders; measuring within
        // 1000x1000 and laying out binds the rows that fit, and the !! fails for a row beyond
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun recordCountsDownRecordsAndStopsAtTheTimeLimit() {
        show(Filter("inside_out", quizzes = quizzes("r.png"), typeFilter = TypeFilter.INSIDE_OUT))
        val binding = fragment.binding
        // A one-minute limit lets the recording run to its end under the fake clock.
        clickRow(binding.layoutRecord.rcvTimeLimit, TimeLimit._1M.ordinal)

        binding.layoutRecord.buttonRecordVideo.performClick()
        assertEquals(View.VISIBLE, binding.tvCountdown.visibility)
        assertFalse(binding.layoutRecord.buttonRecordVideo.isEnabled)
        // 3.1 s of fake time runs the countdown out, after which its overlay must be gone and
        // recording can start.
        idle(3100)
        assertEquals(View.GONE, binding.tvCountdown.visibility)

        recordingStarts()
        // isRunning on the active filter shows the filter started along with the recording.
        assertTrue(fragment.activeFilter!!.isRunning)
        assertEquals(View.VISIBLE, binding.layoutRecord.tvTimer.visibility)
        // 59 s into a one-minute limit the timer reads 00:01, so it shows the time left: 60 − 59 =
        // 1 s.
        idle(59_000)
        assertEquals("00:01", binding.layoutRecord.tvTimer.text.toString())

        // The device ends the recording into the file the app asked for and reports it.
        val video = File(fragment.requireContext().cacheDir, "temp_video.mp4").apply { writeBytes(ByteArray(16)) }
        // The last second of the limit passes before the end is reported.
        idle(1000)
        RecordingCameraListener(fragment).onVideoRecordingEnd()
        idle()
        assertEquals(View.GONE, binding.layoutRecord.tvTimer.visibility)
        // The non-empty file shows the end callback left the recorded file in place.
        assertTrue(video.length() > 0)
    }

    @Test
    fun leavingDuringTheCountdownStopsIt() {
        // Exceptions that reach this thread's uncaught handler from looper tasks are collected, so
        // the test can assert that none happened.
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        val activity = fragment.requireActivity() as MainActivity
        // The destination below the camera, which backing out of the camera must return to.
        val before = activity.navController.previousBackStackEntry!!.destination.id
        // Record, then the filter picker within the countdown: the camera's view goes, its fragment stays.
        fragment.binding.layoutRecord.buttonRecordVideo.performClick()
        // One second in, the countdown is still running when the picker opens.
        idle(1000)
        fragment.binding.layoutCountdown.imageViewPlay.performClick()
        idle(3000)
        // Back from the filter picker returns to the camera fragment, which builds a new view.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The record button is enabled again, so the interrupted countdown did not leave it
        // disabled.
        assertTrue(fragment.binding.layoutRecord.buttonRecordVideo.isEnabled)
        // Record, then back within the countdown.
        fragment.binding.layoutRecord.buttonRecordVideo.performClick()
        idle(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits past the countdown's length, so any leftover tick would run after the camera has
        // gone.
        idle(3000)
        assertEquals(before, activity.navController.currentDestination!!.id)
        // The handler is restored before the assertions, so a failing assert does not leave the
        // collector installed.
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), thrown)
        // No temp_video.mp4 exists, so neither countdown reached recording.
        assertFalse(File(activity.cacheDir, "temp_video.mp4").exists())
    }
}

/** One camera frame in which the face mesh (which the device would run) finds the eyes rolled by [degrees] (the games and journey tests use it). */
internal fun cameraFrame(camera: CameraFragment, degrees: Double) {
    // The second point sits 50 px from (100, 100) at this angle; at 40 degrees it lands near
    // (138.3, 132.1), since cos 40° ≈ 0.766 and sin 40° ≈ 0.643.
    val rad = Math.toRadians(degrees)
    // The fragment's detector is swapped for one that returns a fixed result at once, made of mesh
    // points 130 and 263.
    camera.faceMeshDetector.builder = object : FaceMeshDetector {
        override fun process(image: InputImage) = Tasks.forResult(listOf(FaceMesh(listOf(
            FaceMeshPoint(130, PointF3D(100f, 100f, 0f)),
            FaceMeshPoint(263, PointF3D(100f + 50f * Math.cos(rad).toFloat(), 100f + 50f * Math.sin(rad).toFloat(), 0f))
        ))))
        // The fixed detector holds nothing to release.
        override fun close() {}
    }
    // Frames come from the camera view's own engine, in the kind that engine delivers.
    val engine = CameraView::class.java.getDeclaredField("mCameraEngine").apply { isAccessible = true }.get(camera.binding.cameraView) as CameraEngine
    // The camera view's private engine is read by reflection; its frame manager is cast to
    // FrameManager<Any> so it accepts an Image, set to YUV_420_888 at 64x48, and asked for a frame
    // at time 0 whose !! fails if none is returned.
    @Suppress("UNCHECKED_CAST")
    val frame = (engine.frameManager as FrameManager<Any>).apply { setUp(ImageFormat.YUV_420_888, Size(64, 48), Angles()) }.getFrame(YuvImage(), 0L)!!
    // The frame is processed on a separate thread that is joined, so the work is done before the
    // caller idles; results posted to the main looper run on that idle.
    Thread { FrameListener(camera).process(frame) }.apply { start(); join() }
}

/** A YUV camera image as the camera would deliver it. */
internal class YuvImage : Image() {
    /**
     * Three planes, each with a row stride of 64 and a pixel stride of 1; getBuffer returns a new
     * 64*48-byte buffer on every call.
     */
    private val planes = Array(3) { object : Image.Plane() {
        override fun getRowStride() = 64
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.allocate(64 * 48)
    } }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = 64
    override fun getHeight() = 48
    override fun getTimestamp() = 0L
    /**
     * Each anonymous plane is cast back to Plane to build the Array<Plane> the API returns.
     */
    override fun getPlanes(): Array<Plane> = planes.map { it as Plane }.toTypedArray()
    override fun close() {}
    override fun getTransform() = 0
    override fun getScalingMode() = 0
}
