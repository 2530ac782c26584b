/*
 * Plays each filter from start to result through Home, the filter picker and the camera. On a
 * first play, play() starts MainActivity, taps Home's camera button, picks the named filter and
 * taps Done; a replay instead backs out to Home and taps the button again. Either way, it then
 * reports a recording start. tilt() feeds frames through cameraFrame with the eye points rolled by
 * a positive or negative angle. assertShows waits for an image to decode and compares its centre
 * pixel with an expected colour. NATIVE graphics mode gives bitmaps real pixels for getPixel, and
 * setup and teardown come from HomeStartTest.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.camera

import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.adapters.TypeFilterAdapter
import base.QuizBaseView
import camera.RecordingCameraListener
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.HomeStartTest
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.filter.FilterFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.BattleFilterView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.SayGoodByeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.TestPeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.inside_out.InsideOutChartFilter
import com.wajahatkarim3.easyflipview.EasyFlipView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Each shipped filter played from Home's camera button and the filter picker, by head tilts, from
 * its first question to its result; a second play with other tilts ends elsewhere. The shipped
 * placeholder images are one solid shape each, so a shown image is told by its colour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamesTest : HomeStartTest() {
    /**
     * Set by a first play and reused by replays, which go back on the same activity.
     */
    private lateinit var activity: MainActivity
    /**
     * Replaced on every play with the camera fragment that play reaches.
     */
    private lateinit var camera: CameraFragment

    /** The phone's front camera, whose sensor orientation the tilt's angle is turned by. */
    @Before
    fun frontCamera() {
        val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        // JUnit runs the base startUp first, so camera "1" already exists; this gives it sensor
        // orientation 270.
        shadowOf(cameras.getCameraCharacteristics("1")).set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitFor(done: () -> Boolean) {
        // Unlike idleUntil, this fails the test if done never holds.
        idleUntil(done)
        assertTrue(done())
    }

    /** Home's camera button, the picker's [name] and Done (first play only), then recording starts. */
    private fun play(name: String? = null): QuizBaseView {
        // A name means a first play on a new activity; null means a replay that backs out of the
        // camera to Home.
        if (name != null) {
            // Replaces the base controller, so shutDown destroys this activity.
            controller = Robolectric.buildActivity(MainActivity::class.java)
            activity = controller.setup().get()
            idle()
        } else {
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        camera = activity.screen() as CameraFragment
        if (name != null) {
            camera.binding.layoutCountdown.imageViewPlay.performClick()
            idle()
            val picker = activity.screen() as FilterFragment
            @Suppress("UNCHECKED_CAST")
            val filters = picker.binding.recycler.adapter as ListAdapter<Filter, RecyclerView.ViewHolder>
            // The picker's list is diffed off the main thread, so rows appear only after a wait.
            idleUntil { filters.currentList.isNotEmpty() }
            val grid = picker.binding.recycler
            // measure(0, 0) is UNSPECIFIED both ways, and a 720x2560 layout binds the rows that
            // fit; indexOfFirst gives -1 for an unknown name, and the !! then fails.
            grid.measure(0, 0); grid.layout(0, 0, 720, 2560)
            grid.findViewHolderForAdapterPosition(filters.currentList.indexOfFirst { it.name == name })!!.itemView.findViewById<View>(R.id.card).performClick()
            // Done is tapped only once the list shows the chosen filter as the single selected
            // one.
            idleUntil { filters.currentList.single { it.selected }.name == name }
            picker.binding.btnDone.performClick()
            idle()
        }
        // The filter view is built after the return to the camera, so it may appear only after
        // some idling.
        idleUntil { camera.activeFilter != null }
        RecordingCameraListener(camera).onVideoRecordingStart()
        // Lets 600 ms pass after the recording start before the first frame arrives.
        idle(600)
        return camera.activeFilter!!
    }

    /** One camera frame in which the face mesh finds the eyes rolled by [degrees]. */
    private fun frame(degrees: Double) {
        // Feeds one frame whose mesh points are rolled by this angle.
        cameraFrame(camera, degrees)
        // idle(0) runs only the work the frame has already posted, without moving the clock.
        idle(0)
    }

    /** The head tilts past the threshold for a few frames, the pick plays out, then back upright. */
    private fun tilt(degrees: Double) {
        // Three frames past the threshold, 1.5 s for the pick to play out, then one upright frame
        // and 1.5 s more, so the next tilt counts as a new one.
        repeat(3) { frame(degrees) }
        idle(1500)
        frame(0.0)
        idle(1500)
    }

    /** The colour in the middle of what [view] shows. */
    private fun colourOf(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) }

    /** Images decode on Glide's threads: idles until [view] shows the shape of [colour] (at most 2 s). */
    private fun assertShows(colour: String, view: ImageView) {
        // parseColor gives the packed ARGB int that getPixel returns, with alpha FF for a
        // six-digit code; colourOf yields null until a bitmap drawable is set.
        idleUntil { colourOf(view) == Color.parseColor(colour) }
        assertEquals(Color.parseColor(colour), colourOf(view))
    }

    @Test
    fun sayGoodbyeSendsOneImageAwayPerTiltAndTheLastOneLeftIsTheResult() {
        val game = play("Say Goodbye") as SayGoodByeFilter
        assertShows(RED, game.binding.ivLeft)
        assertShows(BLUE, game.binding.ivRight)
        // One tilt sends an image away, and the left slot then shows the next image.
        tilt(40.0)
        assertShows(GREEN, game.binding.ivLeft)
        repeat(2) { tilt(40.0) }
        // After three tilts the question group is hidden and the result card is shown.
        assertEquals(View.GONE, game.binding.groupNormal.visibility)
        assertEquals(View.VISIBLE, game.binding.cvResult.visibility)
        assertShows(BLUE, game.binding.ivResult)

        val again = play() as SayGoodByeFilter
        // The opposite tilt at every step leaves a different image as the result.
        repeat(3) { tilt(-40.0) }
        assertShows(RED, again.binding.ivResult)
    }

    @Test
    fun choosePeopleKeepsThePickedCardAndShowsTheLastPickAsTheResult() {
        val game = play("Dream Boyfriend") as ChoosePeopleFilter
        assertEquals(activity.getString(R.string.guess_opposite_sex), game.binding.tvQuestion.text.toString())
        assertShows(ORANGE, game.binding.ivLeft)
        assertShows(PURPLE, game.binding.ivRight)
        tilt(40.0)
        assertShows(TEAL, game.binding.ivRight)
        repeat(2) { tilt(40.0) }
        assertEquals(View.VISIBLE, game.binding.cvResult.visibility)
        assertShows(ORANGE, game.binding.ivResult)

        val again = play() as ChoosePeopleFilter
        repeat(3) { tilt(-40.0) }
        assertShows(PURPLE, again.binding.ivResult)
    }

    @Test
    fun theBattleBracketPlaysItsRoundsToTheWinnerOfThePicks() {
        val game = play("Food Battle") as BattleFilterView
        assertShows(RED, game.binding.ivLeft)
        assertShows(TEAL, game.binding.ivRight)
        // After 14 picks only the final remains and no result is shown yet; the 15th pick ends the
        // game.
        repeat(14) { tilt(40.0) }
        assertEquals(View.GONE, game.binding.cvResult.visibility)
        // The semi-finals' winners sit at the roots of the two bracket trees.
        val roots = listOf(game.binding.layoutBattle.rcvBattleLeft, game.binding.layoutBattle.rcvBattleRight)
            .map { ((it.adapter as TypeFilterAdapter).items!!.getNode(0).data as String).substringAfterLast('/') }
        // Each root's data is an image path; substringAfterLast('/') keeps the file name, so
        // ".../red_circle.png" becomes "red_circle.png".
        assertEquals(listOf("red_circle.png", "teal_circle.png"), roots)
        tilt(40.0)
        assertEquals(View.VISIBLE, game.binding.cvResult.visibility)
        assertShows(RED, game.binding.ivResult)

        val again = play() as BattleFilterView
        repeat(15) { tilt(-40.0) }
        assertShows(GREEN, again.binding.ivResult)
    }

    @Test
    fun thePersonalityTestCountsThePicksIntoOneOfItsResults() {
        val game = play("Personality Test") as TestPeopleFilter
        assertShows(PURPLE, game.binding.ivIntro)
        // Lets the intro image pass before the quiz layout is checked.
        idle(1200)
        assertEquals(View.VISIBLE, game.binding.llQuiz.visibility)
        assertShows(RED, game.binding.ivLeft)
        assertShows(BLUE, game.binding.ivRight)
        repeat(10) { tilt(40.0) }
        // Ten picks in one direction give a count of 9, and ten in the other direction give 0
        // below; the result shown differs between the two.
        assertEquals(9, game.matchCount)
        // The result image appears after a delay; waitFor fails after about 2 s.
        waitFor { game.binding.ivResult.visibility == View.VISIBLE }
        assertShows(BLUE, game.binding.ivResult)

        val again = play() as TestPeopleFilter
        idle(1200)
        repeat(10) { tilt(-40.0) }
        assertEquals(0, again.matchCount)
        waitFor { again.binding.ivResult.visibility == View.VISIBLE }
        assertShows(RED, again.binding.ivResult)
    }

    @Test
    fun threeKeywordsShowTheirWordsAndFlipEveryCard() {
        play("Three Keywords")
        // Ten one-second steps give the keywords time to show and every card time to flip.
        repeat(10) { idle(1000) }
        val flips = listOf(R.id.keyword1Flip, R.id.keyword2Flip, R.id.keyword3Flip).map { camera.requireView().findViewById<EasyFlipView>(it) }
        // After that time, all three flip views must rest on their back side.
        assertEquals(List(3) { EasyFlipView.FlipState.BACK_SIDE }, flips.map { it.currentFlipState })
        val words = listOf(R.id.keyword1Text, R.id.keyword2Text, R.id.keyword3Text).map { camera.requireView().findViewById<TextView>(it).text }
        assertFalse(words.any { it.isBlank() })
    }

    @Test
    fun theInsideOutChartFillsItsFiveBars() {
        val game = play("Inside Out Chart") as InsideOutChartFilter
        assertShows(GREEN, camera.binding.layoutFilter.ivFilter)
        // Eight seconds of fake time, after which chartIndex must have reached 5.
        repeat(8) { idle(1000) }
        assertEquals(5, game.chartIndex)
    }

    @Test
    fun insideOutShowsItsImage() {
        val game = play("Inside Out")
        assertShows(YELLOW, game.findViewById(R.id.ivRandom))
    }


    /**
     * Expected centre colours of the placeholder images, as hex strings for Color.parseColor.
     */
    companion object {
        const val RED = "#E53935"
        const val ORANGE = "#FB8C00"
        const val YELLOW = "#FDD835"
        const val GREEN = "#43A047"
        const val TEAL = "#00897B"
        const val BLUE = "#1E88E5"
        const val PURPLE = "#8E24AA"
    }
}
