/*
 * Builds two custom widgets under Robolectric with the app theme and checks sizes they set on
 * their own. These are the margins of each tab of CustomTabLayout and the padding StrokedTextView
 * adds for its stroke.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.shared

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.CustomTabLayout
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.StrokedTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun customTabLayoutSpacesItsTabs() {
        val tabs = CustomTabLayout(context, null)
        repeat(3) { tabs.addTab(tabs.newTab().setText("Tab $it")) }

        // A TabLayout's first child is the strip holding one view per tab.
        val strip = tabs.getChildAt(0) as ViewGroup
        assertEquals(3, strip.childCount)
        for (i in 0 until strip.childCount) {
            val lp = strip.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams
            assertEquals(listOf(8, 4, 8, 4), listOf(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin))
        }
    }

    @Test
    fun strokedTextViewPadsForItsStrokeOnceWhateverTheMeasurePasses() {
        val text = StrokedTextView(context, null).apply { text = "This or that"; setPadding(10, 0, 10, 0) }

        // Measuring three times checks that the stroke padding is added once, not on every pass.
        repeat(3) {
            text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        }

        // The padding set was 10, and 10 plus 2 gives 12; a second or third addition would give 14
        // or 16.
        assertEquals(12, text.paddingStart)
        assertEquals(12, text.paddingRight)
    }
}
