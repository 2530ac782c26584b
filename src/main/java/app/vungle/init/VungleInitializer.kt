package app.vungle.init

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.vungle.ads.K_2
import com.vungle.ads.U0_2
import com.vungle.ads.`VungleAds$WrapperFramework`
import com.vungle.ads.f1_2
import com.vungle.ads.g1_2
import java.util.concurrent.atomic.AtomicBoolean

object VungleInitializer : K_2 {
    /**
     * Ensures that the SDK is only initializing once.
     */
    val initialized = AtomicBoolean(false)

    /**
     * A list of callbacks that is waiting for SDK initialization to finish.
     */
    val pendingCallbacks: ArrayList<AdProvider> = ArrayList()

    init {
        U0_2.setIntegrationName(
            `VungleAds$WrapperFramework`.admob, "7.4.1.0".replace('.', '_')
        )
    }

    fun initialize(appId: String?, context: Context?, callback: AdProvider) {
        // Once the SDK reports itself initialized, the callback runs at once and is never queued.
        if (U0_2.isInitialized()) {
            // No initialization needed. Immediately call loadAd.
            callback.loadAd()
            return
        }

        // Only the first caller sees false and starts the SDK; concurrent callers only queue until
        // onSuccess or onError.
        val isInitializing = initialized.getAndSet(true)
        if (isInitializing) {
            // Wait for the SDK to finish initialization.
            pendingCallbacks.add(callback)
            return
        }

        // AdMob Mediation Policies: Set COPPA status to match Admob tagForChildDirectedTreatment
        // status.
        setCoppaStatus(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)

        // Null appId or context throws here. Passing this routes the result to onSuccess or
        // onError, which drain the queue.
        U0_2.init(context!!, appId!!, this)
        pendingCallbacks.add(callback)
    }

    override fun onError(error: f1_2) {
        // Pass error to waiting requests
        val adError = VungleMediationAdapter.getAdError(error)
        for (callback in pendingCallbacks) {
            callback.onLoadFailed(adError)
        }

        // Clearing the queue and resetting the flag lets a later initialize call start the SDK
        // again after a failure.
        pendingCallbacks.clear()
        initialized.set(false)
    }

    override fun onSuccess() {
        for (callback in pendingCallbacks) {
            callback.loadAd()
        }

        pendingCallbacks.clear()
        initialized.set(false)
    }

    @JvmStatic
    fun setCoppaStatus(tag: Int) {
        // Any tag other than 0 or 1 leaves the COPPA status unchanged.
        when (tag) {
            0 -> g1_2.setCOPPAStatus(false)
            1 -> g1_2.setCOPPAStatus(true)
        }
    }
}
