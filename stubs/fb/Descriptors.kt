// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package fb

interface g_2

open class a0_2 {
    fun d(): Any = this
    fun j(): Any = this
}

open class f_2 {
    class TypeConstructor(val parameters: List<Any?>)

    fun k(): List<a0_2> = emptyList()
    fun d(): TypeConstructor = TypeConstructor(k())
}
