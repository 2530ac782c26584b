package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.camera

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import app.camera.FrameListener
import app.media.RecordingTimer
import base.QuizBaseView
import camera.RecordingCameraListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.PointF3D
import com.google.mlkit.vision.facemesh.FaceMesh
import com.google.mlkit.vision.facemesh.FaceMeshDetector
import com.google.mlkit.vision.facemesh.FaceMeshPoint
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.engine.offset.Angles
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.frame.FrameManager
import com.otaliastudios.cameraview.size.Size
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizBattle
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimit
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.BattleFilterView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.SayGoodByeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.TestPeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ThreeKeywordFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.inside_out.InsideOutChartFilter
import com.wajahatkarim3.easyflipview.EasyFlipView
import app.record.RecordIdle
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
    private lateinit var fragment: CameraFragment

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val manager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for ((id, sensor) in listOf("0" to 90, "1" to 270)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, sensor)
            shadowOf(manager).addCamera(id, characteristics)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        activity.navController.navigate(R.id.CameraFragment)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        fragment = host.childFragmentManager.primaryNavigationFragment as CameraFragment
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun show(filter: Filter): QuizBaseView {
        fragment.filterViewModel.selectedFilterState.value = filter
        idle()
        return fragment.activeFilter!!
    }

    /** What the camera does when a recording starts and ends. */
    private fun recordingStarts() {
        RecordingCameraListener(fragment).onVideoRecordingStart()
        idle()
    }

    /** One camera frame in which the face mesh finds the eyes rolled by [degrees]. */
    private fun frame(degrees: Double) {
        val rad = Math.toRadians(degrees)
        fragment.faceMeshDetector.builder = object : FaceMeshDetector {
            override fun process(image: InputImage): Task<List<FaceMesh>> = Tasks.forResult(listOf(FaceMesh(listOf(
                FaceMeshPoint(130, PointF3D(100f, 100f, 0f)),
                FaceMeshPoint(263, PointF3D(100f + 50f * Math.cos(rad).toFloat(), 100f + 50f * Math.sin(rad).toFloat(), 0f))
            ))))
            override fun close() {}
        }
        // Frames come from the camera view's own engine, in the kind that engine delivers.
        val engine = CameraView::class.java.getDeclaredField("mCameraEngine").apply { isAccessible = true }.get(fragment.binding.cameraView) as CameraEngine
        @Suppress("UNCHECKED_CAST")
        val manager = (engine.frameManager as FrameManager<Any>).apply { setUp(ImageFormat.YUV_420_888, Size(64, 48), Angles()) }
        val cameraFrame = manager.getFrame(YuvImage(), 0L)!!
        val worker = Thread { FrameListener(fragment).process(cameraFrame) }
        worker.start()
        worker.join()
        idle()
    }

    /** Tilts past the threshold for a few frames, waits for the pick's animations, then back upright. */
    private fun tilt(degrees: Double) {
        repeat(3) { frame(degrees) }
        idle(1500)
        frame(0.0)
        idle(1500)
    }

    private fun quizzes(vararg urls: String) = urls.mapIndexed { i, url -> Quiz(i + 1, url) }

    @Test
    fun cameraShowsTheChosenFilterAndItsControlsChangeTheScreen() {
        val view = show(Filter("say_goodbye_1", imageUrl = "filters/sg.png", quizzes = quizzes("a.png", "b.png"), typeFilter = TypeFilter.SAY_GOOD_BYE_1))
        val binding = fragment.binding
        assertEquals(Engine.CAMERA2, binding.cameraView.engine)
        assertSame(binding.filterSayGoodBye, view)
        assertEquals(listOf(view), (0 until binding.flFilter.childCount).map { binding.flFilter.getChildAt(it) }.filter { it.visibility == View.VISIBLE })

        binding.layoutRecord.icCameraSwitchButton.performClick()
        assertEquals(Facing.BACK, binding.cameraView.facing)

        binding.layoutCountdown.imageButtonCountdown.performClick()
        assertEquals(View.VISIBLE, binding.layoutCountdown.rcvCountdownTime.visibility)
        clickRow(binding.layoutCountdown.rcvCountdownTime, CountdownItem._5S.ordinal)
        val countdowns = binding.layoutCountdown.rcvCountdownTime.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        // The list is diffed off the main thread before it shows the new choice.
        waitFor { (countdowns.currentList.single { (it as CountdownSelector).isSelected } as CountdownSelector).countDownItem == CountdownItem._5S }
        assertEquals(R.drawable.ic_count_down_5s, shadowOf(binding.layoutCountdown.imageButtonCountdown.drawable).createdFromResId)

        clickRow(binding.layoutRecord.rcvTimeLimit, TimeLimit._1M.ordinal)
        assertEquals(TimeLimit._1M.duration, RecordingTimer.maximumTimeLimit)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun recordCountsDownRecordsAndStopsAtTheTimeLimit() {
        show(Filter("inside_out", quizzes = quizzes("r.png"), typeFilter = TypeFilter.INSIDE_OUT))
        val binding = fragment.binding
        clickRow(binding.layoutRecord.rcvTimeLimit, TimeLimit._1M.ordinal)

        binding.layoutRecord.buttonRecordVideo.performClick()
        assertEquals(View.VISIBLE, binding.tvCountdown.visibility)
        assertFalse(binding.layoutRecord.buttonRecordVideo.isEnabled)
        idle(3100)
        assertEquals(View.GONE, binding.tvCountdown.visibility)

        recordingStarts()
        assertTrue(fragment.activeFilter!!.isRunning)
        assertEquals(View.VISIBLE, binding.layoutRecord.tvTimer.visibility)
        idle(59_000)
        assertEquals("00:01", binding.layoutRecord.tvTimer.text.toString())

        // The device ends the recording into the file the app asked for and reports it.
        val video = File(fragment.requireContext().cacheDir, "temp_video.mp4").apply { writeBytes(ByteArray(16)) }
        idle(1000)
        RecordingCameraListener(fragment).onVideoRecordingEnd()
        idle()
        assertEquals(View.GONE, binding.layoutRecord.tvTimer.visibility)
        assertTrue(video.length() > 0)
    }

    @Test
    fun leavingDuringTheCountdownStopsIt() {
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        val activity = fragment.requireActivity() as MainActivity
        val before = activity.navController.previousBackStackEntry!!.destination.id
        // Record, then the filter picker within the countdown: the camera's view goes, its fragment stays.
        fragment.binding.layoutRecord.buttonRecordVideo.performClick()
        idle(1000)
        fragment.binding.layoutCountdown.imageViewPlay.performClick()
        idle(3000)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(fragment.binding.layoutRecord.buttonRecordVideo.isEnabled)
        // Record, then back within the countdown.
        fragment.binding.layoutRecord.buttonRecordVideo.performClick()
        idle(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        idle(3000)
        assertEquals(before, activity.navController.currentDestination!!.id)
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), thrown)
        assertFalse(File(activity.cacheDir, "temp_video.mp4").exists())
    }

    @Test
    fun eachTiltPicksOneSideAndTheGamesReachTheirResults() {
        val sayGoodBye = show(Filter("say_goodbye_1", quizzes = quizzes("a.png", "b.png", "c.png"), typeFilter = TypeFilter.SAY_GOOD_BYE_1)) as SayGoodByeFilter
        recordingStarts()
        tilt(40.0)
        assertEquals(3, sayGoodBye.currentIndex)
        assertEquals(View.VISIBLE, sayGoodBye.binding.groupNormal.visibility)
        tilt(-40.0)
        assertEquals(View.GONE, sayGoodBye.binding.groupNormal.visibility)
        assertEquals(View.VISIBLE, sayGoodBye.binding.cvResult.visibility)

        val choose = show(Filter("boy_friend", quizzes = quizzes("a.png", "b.png", "c.png"), typeFilter = TypeFilter.BOY_FRIEND)) as ChoosePeopleFilter
        restartRecording()
        assertEquals(fragment.getString(R.string.guess_opposite_sex), choose.binding.tvQuestion.text.toString())
        tilt(-40.0)
        assertEquals(3, choose.index)
        tilt(40.0)
        assertEquals(View.VISIBLE, choose.binding.cvResult.visibility)

        val battles = (1..4).map { QuizBattle(id = "$it", answerLeft = "l$it.png", answerRight = "r$it.png") }
        val battle = show(Filter("battle_1", quizzes = listOf(Quiz(1, "q.png", battles)), typeFilter = TypeFilter.BATTLE_1)) as BattleFilterView
        restartRecording()
        repeat(6) { tilt(40.0) }
        assertEquals(View.GONE, battle.binding.cvResult.visibility)
        assertEquals(7, battle.binding.layoutBattle.rcvBattleLeft.adapter!!.itemCount)
        tilt(40.0)
        assertEquals(View.VISIBLE, battle.binding.cvResult.visibility)
        assertTrue(requestOf(battle.binding.ivResult).contains("l1.png"))

        val result = QuizResult("c1.png", "c2.png", "c3.png", "c4.png")
        val test = show(Filter("psycho_test", quizzes = listOf(1, 2, 3, 11, 12, 13).map { Quiz(it, "q$it.png") }, quizResult = result, typeFilter = TypeFilter.PSYCHO_TEST)) as TestPeopleFilter
        restartRecording()
        idle(1200)
        assertEquals(View.VISIBLE, test.binding.llQuiz.visibility)
        repeat(3) { tilt(40.0) }
        assertEquals(2, test.matchCount)
        waitFor { test.binding.ivResult.visibility == View.VISIBLE }
        assertTrue(requestOf(test.binding.ivResult).contains("c3.png"))
    }

    @Test
    fun threeKeywordsFlipAndInsideOutBarsFill() {
        val keywords = show(Filter("three_keywords", quizzes = quizzes("k.png"), typeFilter = TypeFilter.THREE_KEYWORDS)) as ThreeKeywordFilter
        recordingStarts()
        repeat(10) { idle(1000) }
        val flips = listOf(R.id.keyword1Flip, R.id.keyword2Flip, R.id.keyword3Flip).map { keywords.findViewById<EasyFlipView>(it) }
        assertEquals(List(3) { EasyFlipView.FlipState.BACK_SIDE }, flips.map { it.currentFlipState })

        val chart = show(Filter("inside_out_chart", quizzes = quizzes("c.png"), typeFilter = TypeFilter.INSIDE_OUT_CHART)) as InsideOutChartFilter
        restartRecording()
        repeat(8) { idle(1000) }
        assertEquals(5, chart.chartIndex)
    }

    private fun restartRecording() {
        fragment.filterViewModel.cameraState.value = RecordIdle
        idle(600)
        recordingStarts()
    }

    /** What the image view was last asked to show. */
    private fun requestOf(view: android.widget.ImageView) = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
}

/** A YUV camera image as the camera would deliver it (the journey test uses it too). */
internal class YuvImage : Image() {
    private val planes = Array(3) { object : Image.Plane() {
        override fun getRowStride() = 64
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.allocate(64 * 48)
    } }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = 64
    override fun getHeight() = 48
    override fun getTimestamp() = 0L
    override fun getPlanes(): Array<Plane> = planes.map { it as Plane }.toTypedArray()
    override fun close() {}
    override fun getTransform() = 0
    override fun getScalingMode() = 0
}
