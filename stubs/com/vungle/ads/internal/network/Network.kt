// Stand-ins under invented names for Vungle SDK internals, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.vungle.ads.internal.network

class l_2 { companion object { @JvmStatic fun a(a: l_2, b: String) {} } }
