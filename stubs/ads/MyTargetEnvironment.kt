// Stand-ins for myTarget SDK internals (not served) that ads.tracking.TaskRunnable's library-copy
// kinds call: ad requests, environment data, tracking pings. Requests send nothing.
package ads

import android.content.Context
import android.telephony.TelephonyManager
import listeners.AdListenerHolder

class AdRequestSettings {
    val params = HashMap<String, Any?>()
    val metrics = HashMap<String, Any?>()
}

class AdConfig2 {
    @JvmField
    var adAssets: AdAssets? = null

    fun load(settings: AdRequestSettings, context: Context, holder: AdListenerHolder) {}

    interface AdAssets {
        fun onResult(adapter: MediationAdapter, code: AdErrorCode)
    }
}

class AdContextRequest(val kind: Int) {
    fun send(context: Context, url: String, body: String, extra: Any?) {}
}

/** Sends nothing here: the ping is logged. */
class UrlSender {
    fun send(context: Context, url: String, body: String?, extra: Any?) {
        android.util.Log.d("UrlSender", url)
    }
}

object EventTracker {
    @JvmStatic
    fun buildUrl(url: String, encode: Boolean): String? = url

    /** Each stat's URL is pinged through [UrlSender]. */
    @JvmStatic
    fun track(context: Context, stats: List<*>?) {
        stats?.forEach { UrlSender().send(context, it.toString(), null, null) }
    }
}

object SdkHolder {
    @JvmField
    val current = Current()

    class Current {
        val idStore = IdStore()
    }

    class IdStore {
        fun getInstanceId(context: Context): String = ""
    }
}

class CellInfo(private val params: String) {
    fun toParamString(): String = params
}

object CellInfoReader {
    @JvmStatic
    fun readCells(manager: TelephonyManager): ArrayList<CellInfo?>? = null

    /**
     * In this stub it always gives null, so there is never a current cell to send.
     */
    @JvmStatic
    fun readCurrentCell(manager: TelephonyManager): CellInfo? = null
}

class EnvironmentParamsDataProvider {
    @JvmField
    var cache: Any? = null
}

object TaskExecutor {
    @JvmStatic
    fun execute(runnable: Runnable) = runnable.run()
}
