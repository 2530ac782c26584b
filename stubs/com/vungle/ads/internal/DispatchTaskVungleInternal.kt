// Stand-ins under invented names for Vungle SDK internals, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.vungle.ads.internal

class y_2
object x_2 { @JvmStatic fun e(a: y_2, e: com.vungle.ads.f1_2) {} }
class l0_2 { companion object { @JvmStatic fun a(a: l0_2, e: com.vungle.ads.f1_2) {} } }
