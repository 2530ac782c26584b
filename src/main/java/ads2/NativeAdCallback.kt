package ads2

import app.ads.NativeAdManager
import nativead.EmojiRatingHost
import ads.config.AdUnitConfig
import android.content.Context

/** The end of an ad load: the loaded ad, or why there is none. */
interface NativeAdCallback {
    fun onSuccess(data: Any?)
    fun onFailure(e: NullPointerException)
}

/** Runs [runnable] once the load has ended, either way. */
class CallbackAdapter(private val runnable: Runnable?) : NativeAdCallback {
    override fun onSuccess(data: Any?) {
        runnable?.run()
    }

    override fun onFailure(e: NullPointerException) {
        runnable?.run()
    }
}

/** NativeAdManager's load of [unitKey] is over: the key leaves the loading set, then [listener] hears. */
class NativeDispatchCallback(
    private val manager: NativeAdManager,
    private val unitKey: String,
    private val listener: NativeAdCallback?
) : NativeAdCallback {
    override fun onSuccess(data: Any?) {
        (manager.context as MutableSet<*>).remove(unitKey)
        listener?.onSuccess(data)
    }

    override fun onFailure(e: NullPointerException) {
        (manager.context as MutableSet<*>).remove(unitKey)
        listener?.onFailure(e)
    }
}

/**
 * One native loader's outcome: a loaded ad is kept in the manager under [unitKey]; a failed unit is
 * dropped from [list] and the next one is tried.
 */
class NativeLoadListener(
    private val listener: NativeAdCallback?,
    private val unitKey: String,
    private val ctx: Context,
    private val manager: NativeAdManager,
    private val list: List<*>?,
    private val unit: AdUnitConfig
) {
    fun onLoaded(loader: EmojiRatingHost) {
        @Suppress("UNCHECKED_CAST")
        (manager.registry as MutableMap<String, Any>)[unitKey] = loader
        (manager.context as MutableSet<*>).remove(unitKey)
        listener?.onSuccess(loader)
    }

    fun onFailed() {
        manager.loadNativeInternal(ctx, unitKey, list.orEmpty().filter { it !== unit }, listener)
    }
}
