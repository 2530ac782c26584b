// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package Za

object b_2 {
    @JvmField
    val q: (Class<*>) -> CharSequence = { it.name }
}

interface D_2 {
    fun getDescriptor(): fb.f_2
}

class t0_2(@JvmField val b: Any?, val computeJavaType: Any?)

object k0_2 {
    @JvmStatic fun g(signature: Any): wb.E_2 = wb.E_2(signature.toString())
    @JvmStatic fun h(nameResolver: Ab.f_2, method: Any?): wb.E_2 = wb.E_2(method.toString())
}
