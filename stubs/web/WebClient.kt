// Stand-ins for myTarget's in-app browser client and an ad SDK's script bridge (not served).
package web

import ads.WebAdView
import android.webkit.WebView
import android.webkit.WebViewClient

class WebClient(private val view: WebAdView, private val kind: Int) : WebViewClient()

object WebBridge {
    @JvmStatic
    fun evaluate(view: WebView?, script: String?) {}
}
