// Stand-in for myTarget's WebView JS bridge type (not served), named by ads.WebViewEventListener.
package bridge

class JsBridge
