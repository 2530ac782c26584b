// Stand-in for two SDKs' internals under invented names in one package (not served): the Chartboost
// start flag (app.ads2.AdsInitializer) and the Vungle service holder (app.vungle.provider).
package sdk

import java.util.concurrent.atomic.AtomicReference

object SdkLauncher {
    @Volatile
    var started = false

    @JvmStatic
    fun isStarted(): Boolean = started
}

class VungleService

class SdkComponent(val vungleService: Lazy<VungleService>)

class SdkRegistry {
    val componentHolder = AtomicReference<Any?>(SdkComponent(lazy { VungleService() }))

    companion object {
        @JvmField
        val shared = SdkRegistry()
    }
}
