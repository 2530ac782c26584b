// Stand-in for the Chartboost SDK's consent storage and settings (invented names, not served),
// which app.sdk.ConsentHelper reads and writes. Standards are kept in the app's preferences file;
// consent counts as given when the GDPR standard says "1".
package sdkcore

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import privacy.PrivacyStandard
import prefs.LanguagePrefs

enum class ErrorType { PERSISTENCE_ERROR }

class ErrorEvent(val type: ErrorType, val message: String, val adType: String, val location: String)

class PrivacyStore(val preferences: SharedPreferences?) {
    val standards: MutableMap<String?, PrivacyStandard> = LinkedHashMap()
}

class Session(val store: PrivacyStore) {
    fun reportError(event: ErrorEvent) {
        Log.e("Chartboost", "${event.type} ${event.message}")
    }
}

class SdkInstance(val session: Session?)

class SdkHolder(val instance: Lazy<SdkInstance>)

class Settings(private val store: PrivacyStore) {
    val consentGiven: Boolean get() = store.standards["gdpr"]?.consent == "1"
}

class SdkProvider(val settings: Lazy<Settings>)

/** The started SDK's credentials come from the core that app.ads2.AdsInitializer fills. */
class SdkConfig(context: Context) {
    private val store = PrivacyStore(LanguagePrefs(context).preferences())
    val instanceProvider: Lazy<Any> = lazy { SdkHolder(lazy { SdkInstance(Session(store)) }) }
    val sdkProvider: Lazy<SdkProvider> = lazy { SdkProvider(lazy { Settings(store) }) }
    private val core get() = di.SdkRegistry.instance.takeIf { it.isInitialized() }?.core
    val appId: String? get() = core?.appId
    val appKey: String? get() = core?.appSignature
}

object SdkRegistry {
    private var current: SdkConfig? = null

    val config: SdkConfig get() = current!!

    fun isInitialized(): Boolean = current != null

    fun initialize(context: Context) {
        current = SdkConfig(context.applicationContext)
    }
}
