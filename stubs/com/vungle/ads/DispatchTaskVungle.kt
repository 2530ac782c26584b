// Stand-ins under invented names for Vungle SDK internals, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.vungle.ads

class z_2 { companion object { @JvmStatic fun a(a: z_2, e: f1_2) {} } }
class D_2
object C_2 { @JvmStatic fun b(a: D_2, e: f1_2) {} }
class e0_2
object Y_2 { @JvmStatic fun c(a: e0_2, e: f1_2) {} }
