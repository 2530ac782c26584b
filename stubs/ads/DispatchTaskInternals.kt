// Stand-ins under invented names for myTarget SDK internals (click resolving, video ads, metrics), named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package ads

import android.content.Context
import android.view.View

/** A server request (MultiTaskRunnable) and the click resolver DispatchTask kind 0 reads: one class, holding its
 * pending click. */
class ServerRequest(@JvmField val url: String, @JvmField var request: ClickRequest?) {
    companion object {
        @JvmStatic fun isWebUrl(url: String?) = url != null && (url.startsWith("http://") || url.startsWith("https://"))
    }
}

class ClickRequest(@JvmField val handler: Any?, @JvmField val banner: Any?, @JvmField val context: Any?)

typealias UrlResolver = ServerRequest

class ClickHandler { companion object { @JvmField val pending = HashSet<Any?>() } }
class AdBanner
interface LinkAction { fun execute(context: Context) {} }
class WebLinkAction(val banner: AdBanner, val url: String?) : LinkAction
class AppLinkAction(val banner: AdBanner, val url: String?) : LinkAction
class AdVideoView(context: Context) : View(context)
object MediaPlayerFactory { @JvmStatic fun create(banner: VideoBanner, kind: Int, extra: Any?, context: Context): Any? = null }
open class AdProvider(val kind: Int) { fun send(context: Context, url: String, body: String, extra: Any?) = android.util.Log.d("AdProvider", "not sent: $url") }
