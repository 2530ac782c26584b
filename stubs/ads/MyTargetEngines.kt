// Stand-ins for myTarget SDK internals (not served) that ads.InterstitialAdEngine and ads.MediationAdEngine
// name: banner types, the concrete full-screen engines, the mediation engine base and its host/listeners.
// The engine base loads the ad unit's first network through its adapter and moves on when one has no ad.
package ads

import android.content.Context
import app.runner.AdUnit
import sdk.AdSize

interface EngineListener {
    fun onDisplay()
    fun onBeforeShow()
}

open class InterstitialBanner
open class PlaybackState : InterstitialBanner()
open class ContentBanner : InterstitialBanner()

/** The config of a full-screen mediated network. */
class BlurWorker : MediationAdapter() {
    override fun getFormat() = 0
}

class PlaybackAdEngine(val banner: PlaybackState, val config: BlurWorker?, val checkLoad: Boolean, listener: EngineListener) :
    InterstitialAdEngine(listener) {
    override fun isReadyToShow() = true
}

class ContentAdEngine(val banner: ContentBanner, val config: BlurWorker?, listener: EngineListener) : InterstitialAdEngine(listener) {
    override fun isReadyToShow() = true
}

class CardSliderAdEngine(val banner: CardSliderAd, listener: EngineListener) : InterstitialAdEngine(listener) {
    override fun isReadyToShow() = banner.portraitCards.isNotEmpty() || banner.landscapeCards.isNotEmpty()
}

open class AdSpec(@JvmField val id: String, @JvmField val format: String)
class MediaLoader
class AdContent
interface VideoPlayerBase
class PlayerSource
class PromoMediaView
interface MediaEventListener
open class AdAssets

interface FullscreenAdHost {
    fun onLoadFailed(code: String)
}

interface StandardEngine {
    fun setListener(listener: ViewUtils)
    fun onSizeChanged(size: AdSize)
    fun start()
    fun pause()
    fun stop()
    fun destroy()
    fun loadAd()
}

/** The placement as the engine reads it: the ad's size and an extra parameter for the request. */
class EnginePlacement(@JvmField val adPlacement: AdPlacement) {
    @JvmField var params = AdSize(0, 0)
    @JvmField var extraParam: String? = null
    fun setExtraParam(value: String) {
        extraParam = value
    }
}

abstract class MediationEngineBase(@JvmField val adUnit: AdUnit, placement: AdPlacement, @JvmField val controller: control.AdController?) :
    MediationController() {
    @JvmField val placement = EnginePlacement(placement)
    @JvmField var activeAdapter: adapters.NetworkAdapter? = null
    @JvmField var extraParam: String? = null
    private var next = 0

    abstract fun onReady()
    abstract fun loadAd()
    abstract fun requestAd(ad: adapters.NetworkAdapter, config: NetworkConfig, context: Context)
    abstract fun isAdType(ad: adapters.NetworkAdapter): Boolean
    abstract fun createAd(): adapters.NetworkAdapter
    abstract fun notifyFailure()

    private var context: Context? = null

    /** Asks the ad unit's networks in turn; with none left, the failure is reported. */
    fun startLoad(context: Context) {
        this.context = context
        val config = adUnit.networks.getOrNull(next++) ?: return notifyFailure()
        val ad = createAd()
        activeAdapter = ad
        adapter = ad
        requestAd(ad, config, context)
    }

    override fun onAdapterResult(config: NetworkConfig, success: Boolean) {
        if (success) onReady() else context?.let { startLoad(it) }
    }
}
