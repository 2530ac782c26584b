// Stand-ins under invented names for Unity Ads' store API, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.unity3d.services.store.core.api

object Store { @JvmStatic fun a(id: Int, data: String) {} }
