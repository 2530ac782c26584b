// Stand-ins under invented names for Vungle SDK internals, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.vungle.ads.internal.load

class j_2
object f_2 { @JvmStatic fun b(a: j_2, b: com.vungle.ads.internal.downloader.o_2) {} }
