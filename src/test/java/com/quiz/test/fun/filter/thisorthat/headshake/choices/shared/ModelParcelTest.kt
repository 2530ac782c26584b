/*
 * Writes each model with its own writeToParcel, reads it back through a creator and expects an
 * equal object, as judged by the models' equals. The creators are either ParcelableFactory
 * instances built from an int or a class's own CREATOR. SoundPresentationModel is checked through
 * both kinds.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.shared

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableFactory
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizBattle
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Models written by their own writeToParcel come back equal through the app's creators. */
@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {
    @After
    fun tearDown() = stopKoin()

    private fun <T> roundTrip(model: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            model.writeToParcel(parcel, 0)
            // After the write, the position sits at the end of the data. Rewinding makes the
            // creator read from the first byte written.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Runs even when createFromParcel throws, so the obtained parcel is always recycled.
            parcel.recycle()
        }
    }

    @Test
    fun aFilterSurvivesAParcelRoundTrip() {
        // The filter fills nested lists, a nested result, an enum, an empty string and selected =
        // true, so each kind of field has to survive the parcel.
        val filter = Filter(
            id = "battle_1", name = "Food Battle", imageUrl = "filters/battle_1.png",
            quizzes = listOf(Quiz(2, "quizzes/2.png", listOf(QuizBattle("1", "", "Pizza", "Burger", "Pizza")))),
            quizResult = QuizResult("a", "b", "c", "d"), typeFilter = TypeFilter.BATTLE_1, selected = true
        )

        assertEquals(filter, roundTrip(filter, ParcelableFactory<Filter>(6)))
    }

    @Test
    fun aVideoAdWithoutANativeKeySurvivesAParcelRoundTrip() {
        // Built from a Video alone, so every other field of VideoAds stays at its default, and
        // those defaults must round-trip as well.
        val ad = VideoAds(Video(id = "v1", videoUrl = "videos/clip_01.mp4", soundId = "s1"))

        assertEquals(ad, roundTrip(ad, ParcelableFactory<VideoAds>(14)))
    }

    @Test
    fun soundsRoundTripThroughTheirOwnCreators() {
        val model = SoundPresentationModel(sound = Sound("s1", "Happy Day", "sounds/happy_day.mp3", "App sounds", 30_000), selected = true)

        assertEquals(model, roundTrip(model, SoundPresentationModel.CREATOR))
        // The none entry, with a null sound, goes through the factory creator and covers a null
        // sound, which the first assertion does not.
        assertEquals(SoundPresentationModel(isNoneSong = true, sound = null), roundTrip(SoundPresentationModel(isNoneSong = true, sound = null), ParcelableFactory<SoundPresentationModel>(12)))
    }
}
