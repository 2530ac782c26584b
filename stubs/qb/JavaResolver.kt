// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package qb

class a_2

open class h_2

class f_2(val context: D0.k_2, val declaration: fb.g_2, val owner: ub.p_2, val offset: Int) : h_2()
