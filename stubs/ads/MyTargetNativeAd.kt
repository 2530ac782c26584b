// Stand-ins for myTarget SDK internals (not served) that ads.NativeAdViewController names: the native
// banner's data, the view binder and its trackers, the AdChoices icon controller, media and label views.
// They bind what they are given into the ad's views; trackers only note that they run.
package ads

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import media.ImageData
import stats.StatHolder
import views.MediaAdView

class VideoBanner(private val width: Int, private val height: Int) {
    @JvmField var mediaData: Any? = null
    @JvmField val statHolder = StatHolder()
    @JvmField var trackingData: Any? = null
    fun getWidth() = width
    fun getHeight() = height
}

class CardBanner {
    @JvmField val statHolder = StatHolder()
}

class InfoLink(@JvmField val url: String)

/** The AdChoices icon and the options its menu lists. */
class AdChoicesInfo(@JvmField val icon: ImageData?, @JvmField val options: List<AdChoicesOption>)

class NativeAdBanner {
    @JvmField var videoBanner: VideoBanner? = null
    @JvmField var infoLink: InfoLink? = null
    @JvmField var image: ImageData? = null
    @JvmField var infoIcon: ImageData? = null
    @JvmField var infoText: String? = null
    @JvmField var adChoicesInfo: AdChoicesInfo? = null
    @JvmField val statHolder = StatHolder()
    private val cards = ArrayList<Any?>()
    fun getCards(): ArrayList<Any?> = cards
}

interface NativeAdEngine {
    fun getAdChoicesHolder(): adchoices.AdChoicesHolder
    fun registerView(view: View, list: List<*>?, adChoicesPlacement: Int, mediaAdView: MediaAdView?)
    fun unregisterView()
}

interface CardSliderListener

class AdMediaController(val banner: NativeAdBanner, val type: Int) {
    @JvmField var attachedView: View? = null
    fun attach(view: View) {
        attachedView = view
    }
    fun detach() {
        attachedView = null
    }

    companion object {
        @JvmStatic
        fun create(banner: NativeAdBanner, type: Int, video: VideoBanner?, context: Context) = AdMediaController(banner, type)
    }
}

class VideoPlayerSettings(val controller: AdMediaController?, val context: Context, val kind: Int) {
    @JvmField var videoAllowed = true
}

class BannerActionHandler {
    fun handleWithUrl(banner: Banner, url: String, width: Int, context: Context) {}
    fun handle(banner: Banner, width: Int, context: Context) {}
}

class ImpressionTracker {
    @JvmField var listener: Any? = null
    @JvmField var started = false
    fun start(view: ViewGroup) {
        started = true
    }
    fun stop() {
        started = false
    }
}

class ViewabilityTracker(val statHolder: Any?, val trackingData: Any?, val flag: Boolean) {
    @JvmField var view: View? = null
    @JvmField var started = false
    fun attach(view: ViewGroup) {
        this.view = view
    }
    fun start() {
        started = true
    }
    fun start(view: View) {
        this.view = view
        started = true
    }
    fun stop() {
        started = false
    }
}

object UsageFlags {
    @JvmField var flags = 0
}

object BackgroundExecutor {
    /**
     * In this stub the runnable runs at once on the calling thread, so a caller waits for it to
     * finish before going on.
     */
    @JvmStatic fun execute(runnable: Runnable) = runnable.run()
}

class AdChoicesView(context: Context) : ImageView(context)

class AdChoicesMenu {
    @JvmField var owner: Any? = null
}

/** myTarget's native AdChoices controller: puts the icon in its view; a tap opens the options menu. */
class NativeAdChoicesController(@JvmField val adChoicesInfo: AdChoicesInfo?, private val handler: AdActionHandler) {
    @JvmField var placement = 0
    @JvmField var menu: Any? = null
    @JvmField val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> }

    fun bind(view: AdChoicesView, binder: NativeAdViewBinder) {
        val info = adChoicesInfo ?: return
        view.setImageBitmap(info.icon?.getBitmap())
        view.visibility = View.VISIBLE
        val options = AdChoicesController(info.options, ads.events.EventReporter())
        options.listener = handler
        menu = options
        view.setOnClickListener { options.show(it.context) }
    }
}

class NativeAdViewBinder(@JvmField val ad: NativeAdBanner, handler: AdActionHandler, @JvmField val videoSettings: VideoPlayerSettings) {
    @JvmField var disabledByUser = false
    @JvmField var sliderListener: CardSliderListener? = null
    @JvmField var viewBindings: binding.ViewBindings? = null
    @JvmField var clickable = false
    @JvmField var infoClickListener: View.OnClickListener? = null
    @JvmField val impressionTracker = ImpressionTracker()
    @JvmField var impressionListener: Any? = null
    @JvmField val adChoicesController = NativeAdChoicesController(ad.adChoicesInfo, handler)
    @JvmField val hasCards = ad.getCards().isNotEmpty()
    @JvmField val hasVideo = ad.videoBanner != null && videoSettings.videoAllowed
    @JvmField var displayMode = -1
    @JvmField var sliderState: Parcelable? = null
    @JvmField var videoViewController: VideoViewController? = null
    @JvmField val viewabilityTracker = ViewabilityTracker(ad.statHolder, null, false)

    fun bindImage(view: MediaAdView, image: ImageData?) {
        view.getImageView().setImageBitmap(image?.getBitmap())
    }

    fun findCardSlider(view: MediaAdView): PromoCardSlider? =
        (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { it is PromoCardSlider } as PromoCardSlider?

    /** Lets go of the bound views: trackers stop, click listeners go, the bindings are dropped. */
    fun unregister() {
        impressionTracker.stop()
        viewabilityTracker.stop()
        viewBindings?.getMediaAdView()?.setOnClickListener(null)
        viewBindings = null
    }

    fun setActive(active: Boolean) {}
}

class InfoClickListener(val link: InfoLink, val listener: CardSliderListener?) : View.OnClickListener {
    override fun onClick(v: View?) {}
}

class MediaClickListener(val binder: NativeAdViewBinder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}

class PromoCardRecyclerView(context: Context) : FrameLayout(context) {
    fun setPromoCardSliderListener(listener: CardSliderListener?) {}
    fun restoreState(state: Parcelable) {}
}

interface PromoCardSlider {
    fun getView(): View
    fun restoreState(state: Parcelable)
    fun setPromoCardSliderListener(listener: CardSliderListener?)
    fun setVisibility(visibility: Int)
}

class PromoCardSliderView(context: Context) : FrameLayout(context), PromoCardSlider {
    @JvmField val cards = ArrayList<Any?>()
    override fun getView(): View = this
    override fun restoreState(state: Parcelable) {}
    override fun setPromoCardSliderListener(listener: CardSliderListener?) {}
    override fun setVisibility(visibility: Int) = super.setVisibility(visibility)
    fun setupCards(list: List<*>) {
        cards.clear()
        cards.addAll(list)
    }
}

class AdImageView(context: Context) : ImageView(context)

class ImageLoadCallback(val binder: NativeAdViewBinder)

/** Loads nothing from the network here: an image with no bitmap stays empty. */
object ImageLoader {
    @JvmStatic fun load(image: ImageData, view: ImageView, callback: ImageLoadCallback?) {}
}

/** The "info" label over the media: an icon and a text. */
class InfoLabelView(context: Context) : LinearLayout(context) {
    @JvmField val iconView = AspectImageView(context)
    @JvmField val textView = TextView(context)

    init {
        addView(iconView)
        addView(textView)
    }
}

class VideoViewController(val banner: NativeAdBanner, val videoBanner: VideoBanner?, val videoData: Any?, val settings: VideoPlayerSettings) {
    @JvmField var playbackListener: Any? = null
    @JvmField var labelShown = false
    @JvmField var labelVisible = false
    @JvmField var sliderListener: Any? = null
    fun bind(view: MediaAdView, context: Context?) {}
}
