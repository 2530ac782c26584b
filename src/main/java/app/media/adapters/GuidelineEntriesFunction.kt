package app.media.adapters

import com.quiz.test.`2`.GuidelineItem

/**
 * Supplies every GuidelineItem entry, in declaration order, as a no-argument function.
 */
object GuidelineEntriesFunction : () -> List<GuidelineItem> {
    override fun invoke(): List<GuidelineItem> = GuidelineItem.entries
}
