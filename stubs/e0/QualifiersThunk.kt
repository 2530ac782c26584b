// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package e0

class b_2(val kind: Int, val context: Any?, val value: Any?) : () -> Any? {
    override fun invoke(): Any? = value
}
