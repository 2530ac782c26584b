/*
 * A Robolectric test walks from Home's settings icon to the language screen, picks fr in its list
 * and confirms the choice. The choice must be stored in LanguagePrefs under pref_language_code,
 * and the activity must be recreated with that locale, stay on the settings destination and show
 * its texts in that language. screen reads the nav host's primary fragment from the controller's
 * current activity, and click taps a view on that screen and then idles. Each step therefore sees
 * the screen the previous tap opened.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.settings

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.HomeStartTest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting.LanguageFragmentApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.LanguagePrefs

/** The app's language screen from Home's settings (first run off, so a recreated activity starts the same way). */
@RunWith(RobolectricTestRunner::class)
class LanguageTest : HomeStartTest() {
    /**
     * Read fresh on each call, which matters once recreation replaces the activity behind the
     * controller.
     */
    private fun screen(): Fragment =
        (controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun click(id: Int) {
        screen().requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun aChosenLanguageIsStoredAndTheRecreatedActivityShowsItsTexts() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        click(R.id.imageView)
        click(R.id.languageLayout)
        val language = screen() as LanguageFragmentApp
        // Recomputed from the adapter's current list on each call, so it reflects the latest
        // submitted diff.
        fun checked() = language.adapter.currentList.filter { it.isCheck }.map { it.language.code }
        assertEquals(listOf("en"), checked())

        val row = language.adapter.currentList.indexOfFirst { it.language.code == "fr" }
        val code = "fr"
        val list = language.requireView().findViewById<RecyclerView>(R.id.list)
        // The row is tapped through its view holder, which exists only while that row is laid out;
        // otherwise the !! throws.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The list's diff runs off the main thread.
        repeat(200) { if (checked() != listOf(code)) { Thread.sleep(10); idle() } }
        assertEquals(listOf(code), checked())

        val before = controller.get()
        click(R.id.button)
        assertEquals(code, LanguagePrefs(before).preferences().getString("pref_language_code", null))
        // Confirming recreates the activity, so the controller then holds a different instance
        // whose configuration carries the chosen locale.
        assertNotSame(before, controller.get())
        assertEquals(code, controller.get().resources.configuration.locales[0].language)
        assertEquals(R.id.settingFragment, controller.get().navController.currentDestination!!.id)
        // The screens read in that language.
        assertEquals("Langue", screen().requireView().findViewById<TextView>(R.id.languageLayout).text.toString())
    }
}
