// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package Bb

object k_2 {
    @JvmField val d: Any = Any()
}

class e_2(@JvmField val c: Int, @JvmField val f: Any?)
