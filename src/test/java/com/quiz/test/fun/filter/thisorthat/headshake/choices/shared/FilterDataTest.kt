/*
 * Checks, under Robolectric, that the filter, trending and sound data the app ships reaches the
 * test through objects registered in Koin. Each test resolves a source or view model with koin(),
 * triggers a load or a selection, and then blocks in await until the view model's StateFlow holds
 * a value it can assert on. The Koin context is stopped after every test.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.shared

import android.os.Environment
import android.os.Looper
import app.filter.source.DataSource
import app.filter.source.LocalDataSource
import app.media.selection.FilterViewModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.LocalVideosViewModel
import java.io.File

/** The shipped filter, trending and sound data through the app's Koin graph and view models. */
@RunWith(RobolectricTestRunner::class)
class FilterDataTest {
    /**
     * GlobalContext is process-wide, so without this the graph of one test would still be there
     * for the next.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Resolves from whatever graph is in GlobalContext when called; Koin throws if none has been
     * started.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Robolectric's main looper runs queued tasks only when idled, so a value that reaches the
     * flow through the main thread would never arrive during a plain wait. The loop checks the
     * current value and idles the looper until the predicate holds.
     */
    private fun <T> StateFlow<T>.await(test: (T) -> Boolean): T = runBlocking {
        withTimeout(5_000) {
            while (!test(value)) shadowOf(Looper.getMainLooper()).idle()
            // A StateFlow gives a new collector its current value first, so this returns at once
            // with the value that just passed the test.
            first(test)
        }
    }

    @Test
    fun filterRepositoryReturnsTheShippedFiltersSortedByName() {
        val filters = koin<LocalDataSource>().getFilters()

        assertEquals(7, filters.size)
        assertEquals(filters.map { it.name }.sorted(), filters.map { it.name })
        val battle = filters.first { it.id == "battle_1" }
        assertEquals(TypeFilter.BATTLE_1, battle.typeFilter)
        assertEquals("file:///android_asset/shapes/orange_square.png", battle.imageUrl)
        assertEquals("file:///android_asset/shapes/red_circle.png", battle.quizzes[0].quizzesBattle[0].answerLeft)
        assertTrue(filters.first { it.id == "personality" }.hasResult())
    }

    @Test
    fun trendingRepositoryReturnsTheShippedCategories() {
        val categories = koin<DataSource>().getTrendingCategories()

        assertEquals(listOf(Category.CATEGORY_ID_TRENDING, Category.CATEGORY_ID_TOT, Category.CATEGORY_ID_PERSON_TEST, Category.CATEGORY_ID_GIRL_TEST), categories.map { it.id })
        val video = categories[0].videos[0]
        assertEquals("videos/clip_01.mp4", video.videoUrl)
        assertEquals("clip_01", video.videoIdName)
        assertEquals("say_goodbye_1", video.filterId)
    }

    @Test
    fun selectingAFilterMarksExactlyThatOneSelected() {
        val viewModel = koin<FilterViewModel>()

        // The id is picked before the list has loaded, so the view model has to keep it and mark
        // it once the filters arrive.
        viewModel.selectFilter("personality")
        val (filters, initial) = viewModel.filterListFlow.await { it.first.isNotEmpty() }

        assertEquals(listOf("personality"), filters.filter { it.selected }.map { it.id })
        assertEquals(false, initial)
        assertEquals("personality", viewModel.selectedFilterFlow.await { it != null }!!.id)
        // Once the list is loaded, another pick is applied from it.
        viewModel.selectFilter("battle_1")
        assertEquals("battle_1", viewModel.selectedFilterFlow.await { it?.id == "battle_1" }!!.id)
    }

    @Test
    fun selectingASoundMarksExactlyThatOneSelected() {
        val viewModel = koin<FilterViewModel>()

        viewModel.selectSound("s2")
        val sounds = viewModel.soundsFlow.await { it.isNotEmpty() }

        assertEquals(4, sounds.size)
        assertTrue(sounds[0].isNoneSong)
        assertEquals(listOf("s2"), sounds.filter { it.selected }.map { it.sound?.id })
        assertEquals("Summer Beat", viewModel.soundSelection.await { it != null }!!.name)
    }

    @Test
    fun anEmptySoundIdSelectsTheNoneEntryAndAppliesNoSound() {
        val viewModel = koin<FilterViewModel>()

        viewModel.selectSound("")
        val sounds = viewModel.soundsFlow.await { it.isNotEmpty() }

        // An empty id matches only the entry at index 0, the none entry, and the three others stay
        // unselected.
        assertEquals(listOf(true, false, false, false), sounds.map { it.selected })
        assertEquals(null, viewModel.soundSelection.value)
    }

    @Test
    fun localVideosSortNewestFirst() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/This Or That")
        folder.mkdirs()
        // Modification times are written out of order (1 000, 3 000, 2 000 ms). Newest-first then
        // gives newest, middle, old, which is neither the creation order nor the alphabetical
        // order (middle, newest, old).
        listOf("old" to 1_000L, "newest" to 3_000L, "middle" to 2_000L).forEach { (name, time) ->
            File(folder, "$name.mp4").apply { writeText(name) }.setLastModified(time)
        }
        val viewModel = koin<LocalVideosViewModel>()

        viewModel.loadLocalVideos()
        val videos = viewModel.videos.await { it.size == 3 }

        assertEquals(listOf("newest", "middle", "old"), videos.map { File(it.path).nameWithoutExtension })
    }
}
