// Stand-ins under invented names for myTarget's video ad controller, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package video

class VideoAdController(@JvmField val videoView: Any?, @JvmField val banner: Any?) {
    @JvmField var player: Any? = null
    @JvmField var videoViewRef: java.lang.ref.WeakReference<*>? = null
    @JvmField var tracker: Any? = null
    @JvmField var isShown = false
}
