// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package Lb

object b_2 {
    class FqName(val name: String) { fun g(): FqName = this }
    class ClassName(val name: String) { fun e(): String = name.replace('.', '/') }

    @JvmStatic fun c(fqName: FqName): ClassName = ClassName(fqName.name)
}
