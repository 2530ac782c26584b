/*
 * Supplies quiz content by kind, returning Any, so each caller must cast to what its kind yields:
 * a TypeFilterAdapter for kinds 0 and 1, or a list of string resource ids for every other kind.
 * The companion keeps one shared provider per kind, and each invoke builds its value anew.
 */
package filtertasks

import app.media.adapters.TypeFilterAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

class QuizTextProvider(private val kind: Int) : () -> Any {
    /**
     * Kind 2 gives keywords 1 to 10 and kind 3 gives 11 to 20. Any other kind, including 4 and
     * negative values, gives the eleven entries 21 to 31.
     */
    override fun invoke(): Any = when (kind) {
        0, 1 -> TypeFilterAdapter()
        2 -> listOf(
            R.string.three_keyword_1,
            R.string.three_keyword_2,
            R.string.three_keyword_3,
            R.string.three_keyword_4,
            R.string.three_keyword_5,
            R.string.three_keyword_6,
            R.string.three_keyword_7,
            R.string.three_keyword_8,
            R.string.three_keyword_9,
            R.string.three_keyword_10
        )
        3 -> listOf(
            R.string.three_keyword_11,
            R.string.three_keyword_12,
            R.string.three_keyword_13,
            R.string.three_keyword_14,
            R.string.three_keyword_15,
            R.string.three_keyword_16,
            R.string.three_keyword_17,
            R.string.three_keyword_18,
            R.string.three_keyword_19,
            R.string.three_keyword_20
        )
        else -> listOf(
            R.string.three_keyword_21,
            R.string.three_keyword_22,
            R.string.three_keyword_23,
            R.string.three_keyword_24,
            R.string.three_keyword_25,
            R.string.three_keyword_26,
            R.string.three_keyword_27,
            R.string.three_keyword_28,
            R.string.three_keyword_29,
            R.string.three_keyword_30,
            R.string.three_keyword_31
        )
    }

    companion object {
        val filterAdapterFirst = QuizTextProvider(0)
        val filterAdapterSecond = QuizTextProvider(1)
        val stringIdsFirst = QuizTextProvider(2)
        val stringIdsSecond = QuizTextProvider(3)
        val stringIdsDefault = QuizTextProvider(4)
    }
}
