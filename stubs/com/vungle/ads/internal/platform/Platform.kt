// Stand-ins under invented names for Vungle SDK internals, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.vungle.ads.internal.platform

class b_2 { companion object { @JvmStatic fun a(a: b_2, b: identity.IdentifierInfo) {} } }
