// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package Cb

object i_2 {
    @JvmStatic fun b(proto: yb.G_2, nameResolver: Ab.f_2, typeTable: Ab.h_2, searchFieldFirst: Boolean): Any? = null
}
