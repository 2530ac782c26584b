// Stand-in for myTarget's mediation parser, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package ads

import android.content.Context
import org.json.JSONObject

object AdErrorCode {
    const val NO_NETWORKS = "No networks"
    const val LOAD_FAILED = "Load failed"
}

interface AdRequestCallback {
    fun onFailure(code: String)
}

class AdSettings(val sourceId: String?, val defaultSourceId: String)

/** myTarget's SDK error report: send hands it to ads.tracking.MultiTaskRunnable kind 26 (which posts nothing here). */
class AdEventReport(@JvmField val name: String) {
    @JvmField var message: String? = null
    @JvmField var slot: Int = 0
    @JvmField var url: String? = null
    @JvmField var bannerId: String? = null
    @JvmField var data: String? = null

    fun send(context: Context) = TaskExecutor.execute(ads.tracking.MultiTaskRunnable(26, context, this))
}

interface BannerAdFactory {
    fun parseBanner(json: JSONObject, settings: AdSettings, placement: AdPlacement, callback: AdRequestCallback?, context: Context): Any?
}

class MediationNetwork(val name: String, val placementId: String, val adapter: String) {
    var bannerConfig: Any? = null
    var payload: String? = null
    var timeout: Int = 10
    var priority: Float = 0f
    val params: MutableMap<String, String> = HashMap()
    val statistics: MutableList<Any> = ArrayList()
}

interface AdLoaderHost

interface AdEventSink {
    /** Who hears of a reward (app.core.DelegatingWrapper kind 28); none unless an ad sets one. */
    val rewardListener: RewardListener? get() = null
}

class RewardInfo(val label: String, val amount: Int)

interface RewardListener {
    fun onReward(reward: RewardInfo, sink: AdEventSink)
}
