// Stand-in for a small library helper of the myTarget SDK copy (ads.AdPlacement): a plain map,
// and a no-op for a looked-up value.
package util

object ObjectUtils {
    @JvmStatic
    fun createMap(): MutableMap<Any?, Any?> = HashMap()

    @JvmStatic
    fun consume(value: Any?) {}
}
