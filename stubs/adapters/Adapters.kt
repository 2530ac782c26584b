// Stand-ins for myTarget mediation adapters (not served) named by ads.AdActionHandler and ads.MediationAdEngine.
// A full-screen adapter loads at once with a plain empty ad and reports it loaded to its engine.
package adapters

import ads.AdActionHandler
import ads.BlurWorker
import ads.MediationController
import ads.NetworkConfig
import ads.OptionalMediaHolder
import android.content.Context
import requests.AdapterRequest
import sdk.AdSize
import sdk.FullscreenAd

open class NetworkAdapter {
    @JvmField var request: AdapterRequest? = null
    @JvmField var destroyed = false

    fun destroy() {
        destroyed = true
    }

    protected fun loaded(request: AdapterRequest, listener: AdActionHandler) {
        this.request = request
        (listener.target as? MediationController)?.onAdapterResult(listener.payload as NetworkConfig, true)
    }
}

open class FullscreenAdapter : NetworkAdapter() {
    @JvmField var config: BlurWorker? = null
    @JvmField var ad: FullscreenAd? = null

    fun load(request: AdapterRequest, listener: AdActionHandler, context: Context) {
        ad = FullscreenAd()
        loaded(request, listener)
    }
}

class InterstitialAdapter : FullscreenAdapter()
class RewardedAdapter : FullscreenAdapter()

class StandardAdapter : NetworkAdapter() {
    @JvmField var config: OptionalMediaHolder? = null
    @JvmField var size: AdSize? = null

    fun load(request: AdapterRequest, size: AdSize, listener: AdActionHandler, context: Context) {
        this.size = size
        loaded(request, listener)
    }
}

class NativeAdapter : NetworkAdapter()
