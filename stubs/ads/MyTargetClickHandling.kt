// Stand-ins for myTarget SDK internals (not served) that ads.AdActionHandler and ads.WebAdView name:
// ad controllers, the in-app browser's parts, mediation engines and the native video controller.
// They hold what the handler reads and do nothing of their own.
package ads

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import banners.NativeBanner
import com.my.target.common.MyTargetActivity
import nativeads.NativeAdUnit
import references.ViewRef
import views.MediaContainerView

interface OptionsListener {
    fun perform(context: Context)
}

interface ActivityEvents {
    fun back(): Boolean
    fun onDestroy()
    fun onResume()
    fun onPause()
    fun onStart()
    fun onCreate(activity: MyTargetActivity)
    fun buildLayout(activity: MyTargetActivity, intent: Intent, layout: FrameLayout)
}

open class Banner

interface BannerClickListener {
    fun onClick(banner: Banner, context: Context)
}

class AdController { @JvmField var clickListener: BannerClickListener? = null }
class BannerController { @JvmField var clickListener: BannerClickListener? = null }
class ClickController { @JvmField var clickListener: BannerClickListener? = null }

open class NativeAdController {
    @JvmField var videoController: VideoController = VideoController()
    @JvmField var banner: NativeBanner? = null

    open fun close(context: Context) {}
    fun handleClick(banner: NativeBanner?, extra: Any?, action: Int, context: Context) {}
}

interface WebAdViewListener

class ActivityCloser(private val activity: MyTargetActivity, private val kind: Int) : WebAdViewListener

class WebViewContainer(context: Context) : FrameLayout(context) {
    /**
     * webView is always null in this stub, so getSettings gives null and the client setters and
     * destroy have nothing to act on, whereas the SDK's container wraps a live WebView.
     */
    @JvmField val webView: WebView? = null

    fun getSettings(): android.webkit.WebSettings? = webView?.settings
    fun setWebChromeClient(client: WebChromeClient?) {}
    fun setWebViewClient(client: android.webkit.WebViewClient?) {}
    fun destroy(delay: Int) {}

    companion object {
        @JvmStatic
        fun logError(t: Throwable) = ads.log.Logger.error(null, "WebView error: " + t.message)
    }
}

class ChromeClient(private val view: WebAdView, private val kind: Int) : WebChromeClient()

class ButtonClickListener(private val view: WebAdView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}

class Dimensions(private val context: Context) {
    fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
    fun dp(value: Float): Int = (value * context.resources.displayMetrics.density).toInt()

    companion object {
        @JvmStatic
        fun setPressedColor(view: View, normal: Int, pressed: Int) {}
    }
}

object DisplayInfo {
    /**
     * In this stub the density is fixed at 320 and is never read from the device's screen.
     */
    @JvmField var densityDpi: Int = 320
}

class NetworkConfig(@JvmField val name: String, @JvmField val params: Map<String, String>) {
    @JvmField val extras: HashMap<String, String> = HashMap()
    @JvmField var payload: String? = null
    @JvmField var placementId: String = ""
    @JvmField var adapter: MediationAdapter? = null
}

open class MediationController {
    @JvmField var adapter: Any? = null
    open fun onAdapterResult(config: NetworkConfig, success: Boolean) {}
}

class MediationNativeController : MediationController() {
    @JvmField var banner: NativeBanner? = null
    @JvmField var nativeAd: NativeAdUnit = NativeAdUnit()
    fun getContext(): Context? = null
}

interface VideoPlayer {
    fun stop()
}

interface VideoPlayerView {
    fun getState(): Int
    fun release()
}

class VideoController {
    @JvmField var playing = false
    @JvmField var position = 0
    @JvmField var player: VideoPlayer? = null
    @JvmField var viewRef: ViewRef? = null
    @JvmField var videoState = 0
    @JvmField var clickable = false
    @JvmField var banner: NativeBanner = NativeBanner()

    fun findVideoView(view: MediaContainerView): VideoPlayerView? = null
    fun setPreview(view: MediaContainerView, preview: Any?) {}
}

class ClickAction(private val controller: VideoController, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}

interface BannerSource {
    fun getBanner(): NativeBanner?
}
