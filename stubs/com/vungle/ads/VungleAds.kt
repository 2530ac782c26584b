// Stand-in for the Vungle (Liftoff) SDK under its obfuscated names (not served), which
// app.vungle.init calls: start-up, COPPA setting, the rewarded ad and its errors. A start reports
// success on the main thread after the caller returns; a rewarded load succeeds at once.
package com.vungle.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

/** InitializationListener. */
interface K_2 {
    fun onSuccess()
    fun onError(error: f1_2)
}

@Suppress("EnumEntryName")
enum class `VungleAds$WrapperFramework` { admob }

/** VungleAds. */
object U0_2 {
    private var initialized = false
    var integration: String? = null
        private set

    @JvmStatic
    fun setIntegrationName(framework: `VungleAds$WrapperFramework`, version: String) {
        integration = "${framework.name}:$version"
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun init(context: Context, appId: String, listener: K_2) {
        Handler(Looper.getMainLooper()).post {
            initialized = true
            listener.onSuccess()
        }
    }
}

/** VungleError. */
open class f1_2(val code: Int, override val message: String) : Exception(message)

/** VunglePrivacySettings. */
object g1_2 {
    var coppaStatus: Boolean? = null
        private set

    @JvmStatic
    fun setCOPPAStatus(isUserCoppa: Boolean) {
        coppaStatus = isUserCoppa
    }
}

class AdConfig

interface RewardedAdListener {
    fun onAdLoaded(ad: s0_2)
}

/** RewardedAd. */
class s0_2(val context: Context, val placementId: String, val adConfig: AdConfig?) {
    private var listener: RewardedAdListener? = null
    private var userId: String? = null

    fun setAdListener(listener: RewardedAdListener?) {
        this.listener = listener
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun load(adMarkup: String?) {
        listener?.onAdLoaded(this)
    }
}
