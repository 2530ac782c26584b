// Stand-in for media3's Assertions and Guava's Ints, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package ads.core

object MediaUtils {
    @JvmStatic
    fun toIntArray(list: List<Int>): IntArray = list.toIntArray()
}

object Preconditions2 {
    @JvmStatic
    fun checkArgument(ok: Boolean) = require(ok)

    @JvmStatic
    fun checkState(ok: Boolean) = check(ok)
}
