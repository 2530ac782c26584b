// Stand-ins for kotlin-reflect internals under invented names (not callable: Kotlin-internal in the
// real jar), named only by the library-copy functions of ads.core.AppUtils: plain holders, no work.
package Da

enum class h_2 { SYNCHRONIZED, PUBLICATION, NONE }
