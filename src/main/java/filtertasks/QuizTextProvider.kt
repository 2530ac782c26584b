package filtertasks

import app.media.adapters.TypeFilterAdapter

/**
 * Each call builds a new value. Kinds 0 and 1 both give a new TypeFilterAdapter, 2 and 3 give
 * fixed ID lists, and any other kind gets the eleven-entry default list.
 */
class QuizTextProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 1 -> TypeFilterAdapter()
        2 -> listOf(
            2132017483,
            2132017494,
            2132017505,
            2132017508,
            2132017509,
            2132017510,
            2132017511,
            2132017512,
            2132017513,
            2132017484
        )
        3 -> listOf(
            2132017485,
            2132017486,
            2132017487,
            2132017488,
            2132017489,
            2132017490,
            2132017491,
            2132017492,
            2132017493,
            2132017495
        )
        else -> listOf(
            2132017496,
            2132017497,
            2132017498,
            2132017499,
            2132017500,
            2132017501,
            2132017502,
            2132017503,
            2132017504,
            2132017506,
            2132017507
        )
    }

    /**
     * Kind 4 has no branch of its own and relies on the else case.
     */
    companion object {
        val filterAdapterFirst = QuizTextProvider(0)
        val filterAdapterSecond = QuizTextProvider(1)
        val stringIdsFirst = QuizTextProvider(2)
        val stringIdsSecond = QuizTextProvider(3)
        val stringIdsDefault = QuizTextProvider(4)
    }
}
