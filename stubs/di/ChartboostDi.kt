// Stand-in for the Chartboost SDK's dependency container (invented names, not served), which
// app.ads2.AdsInitializer starts: the core holding the credentials, the component and the
// start-up service whose executor runs the start task.
package di

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import sdk.SdkLauncher

/** Runs tasks on the main thread, after the caller returns. */
class StartupService(val executor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) })

class SdkProvider {
    val serviceLazy: Lazy<StartupService> = lazy { StartupService() }
}

class SdkComponent {
    fun start() {
        SdkLauncher.started = true
    }
}

class SdkCore(val context: Context) {
    var appId: String? = null
    var appSignature: String? = null
    private val component = SdkComponent()
    val providerLazy: Any = lazy { SdkProvider() }

    fun component(): Any = component
}

class SdkRegistry {
    lateinit var core: SdkCore

    fun isInitialized(): Boolean = ::core.isInitialized

    fun initialize(context: Context) {
        core = SdkCore(context.applicationContext)
    }

    companion object {
        @JvmField
        val instance = SdkRegistry()
    }
}
