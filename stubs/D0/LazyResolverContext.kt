// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package D0

class k_2(@JvmField val b: Any, @JvmField val c: Any, @JvmField val d: Lazy<*>)
