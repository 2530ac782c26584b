// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package Ub

class Z_2(val map: Map<*, *>, val approximate: Boolean)

object S_2 {
    @JvmField val d: Any = Any()
}

class L_2(val type: Any?, val variance: o0_2?) {
    constructor(parameter: fb.a0_2) : this(parameter, null)
}

enum class o0_2 { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

object f_2 {
    @JvmStatic fun p(annotations: Any, constructor: Any, arguments: List<L_2>, nullable: Boolean): Any = constructor
}
