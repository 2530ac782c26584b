// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package wb

open class v_2

class u_2(@JvmField val i: Lb.b_2.FqName?) : v_2()

object q_2 {
    @JvmStatic fun d(internalName: String): v_2 = v_2()
}

class E_2(val signature: String)
