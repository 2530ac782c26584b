// Stand-ins under invented names for myTarget's MRAID bridge, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package web

class MraidBridge {
    fun loadUrl(url: String?) {}
    fun sendError(command: String, message: String) {}
}
