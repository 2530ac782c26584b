// Stand-ins under invented names for Vungle SDK internals, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.vungle.ads.internal.ui

class n_2 { companion object { @JvmStatic fun b(a: n_2, b: android.webkit.WebView) {} } }
