/*
 * Starts the ad SDK once through a shared instance, queuing listeners while a start runs and
 * answering them at once after initialization. initialize first checks inProgress, then
 * initialized. It then marks a start as running, sets up the DI registry under a lock and passes
 * an InitTask to the startup service's executor. That task carries a callback built around this
 * object. The three public fields hold the state across calls, and the callback can reach them
 * through the object it was given.
 */
package app.ads2

import android.content.Context
import android.util.Log
import com.google.ads.mediation.chartboost.a_2
import com.google.ads.mediation.chartboost.d_2
import com.google.ads.mediation.chartboost.e_2
import com.google.android.gms.ads.MobileAds
import di.SdkComponent
import di.SdkCore
import di.SdkProvider
import di.SdkRegistry
import di.StartupService
import java.util.ArrayList
import app.sdk.AppCredentials
import sdk.SdkLauncher
import tasks.InitTask

class AdsInitializer {

    companion object {
        @JvmField
        var instance: AdsInitializer? = null

        @JvmStatic
        fun getInstance(): AdsInitializer {
            // Creates the instance on the first call, and every later call returns that same
            // object.
            if (instance == null) instance = AdsInitializer()
            return instance!!
        }
    }

    @JvmField
    var inProgress = false

    @JvmField
    var initialized = false

    @JvmField
    var pendingListeners: Any? = null

    constructor() {
        // Only this constructor creates the listener list. The Int constructor leaves
        // pendingListeners null.
        pendingListeners = ArrayList<e_2>()
    }

    constructor(unused: Int)

    @Suppress("UNCHECKED_CAST")
    fun initialize(context: Context, credentials: AppCredentials, listener: e_2) {
        // While a start is running, listeners are queued and notified when it completes
        if (inProgress) {
            (pendingListeners as ArrayList<e_2>).add(listener)
            return
        }
        // Once initialized, a listener is answered at once and never added to the queue.
        if (initialized) {
            listener.onInitializationSucceeded()
            return
        }
        // Set before any work starts, so a second call made during this start queues its listener
        // instead of starting again.
        inProgress = true
        (pendingListeners as ArrayList<e_2>).add(listener)

        a_2.h(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment, context)

        val appId = credentials.appId
        val appSignature = credentials.appSignature
        val startCallback = d_2(this@AdsInitializer)
        // Locking on SdkLauncher's class keeps registry setup and start from overlapping with
        // other code that locks the same class.
        synchronized(SdkLauncher::class.java) {
            val registry: SdkRegistry = SdkRegistry.instance
            if (!registry.isInitialized()) {
                registry.initialize(context)
            }
            if (registry.isInitialized()) {
                // Credentials are written to the core only if the launcher has not started yet, so
                // a running SDK keeps its ids.
                if (!SdkLauncher.isStarted()) {
                    val core: SdkCore = registry.core
                    core.appId = appId
                    core.appSignature = appSignature
                }
                (registry.core.component() as SdkComponent).start()
                val service = ((registry.core.providerLazy as Lazy<*>).value as SdkProvider).serviceLazy.value as StartupService
                // The task gets the service, both ids, the callback and 10, and runs on the
                // service's executor, not on the calling thread.
                val task = InitTask(service, appId, appSignature, startCallback, 10)
                service.executor.execute(task)
            } else {
                // No start is running: a later call tries again, and its success answers the queued listeners.
                inProgress = false
                Log.e("Chartboost", "Chartboost startWithAppId failed due to DI not being initialized.")
            }
        }
    }
}
