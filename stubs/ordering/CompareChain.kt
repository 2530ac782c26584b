// Stand-in for Guava's ComparisonChain under an invented name: the first non-zero comparison wins.
package ordering

class CompareChain private constructor(private val result: Int) {
    fun compareInts(a: Int, b: Int): CompareChain = if (result != 0) this else CompareChain(a.compareTo(b))
    fun <T> compareWith(a: T, b: T, comparator: Comparator<in T>): CompareChain =
        if (result != 0) this else CompareChain(comparator.compare(a, b))
    fun result(): Int = result

    companion object {
        @JvmStatic
        fun startWith(result: Int): CompareChain = CompareChain(result)
    }
}
