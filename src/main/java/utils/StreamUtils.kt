/*
 * Exposes List.lastIndex (size - 1, so -1 for an empty list) as a static method that Java can
 * call.
 */
package utils

object StreamUtils {
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.lastIndex
}
