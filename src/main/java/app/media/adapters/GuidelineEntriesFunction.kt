/*
 * A singleton function that returns GuidelineItem.entries each time it is invoked.
 */
package app.media.adapters

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.GuidelineItem

object GuidelineEntriesFunction : () -> List<GuidelineItem> {
    override fun invoke(): List<GuidelineItem> = GuidelineItem.entries
}
