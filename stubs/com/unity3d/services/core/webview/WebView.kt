// Stand-in for the Unity Ads SDK's web view (not served): a script call; it does nothing.
package com.unity3d.services.core.webview

import android.webkit.ValueCallback

class WebView {
    companion object {
        @JvmStatic fun a(view: WebView, script: String, callback: ValueCallback<*>) {}
    }
}
