/*
 * Implements the four AppsFlyer callbacks, each logging its data or error under the tag AppsFlyer
 * only when debug is set.
 */
package tracking

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/** Receives AppsFlyer's attribution callbacks; the app only logs them (when [debug] is set). */
class AppsFlyerListener(private val debug: Boolean) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // With debug false every callback does nothing; a null map or error is logged as null.
        if (debug) Log.d("AppsFlyer", "conversion: $data")
    }

    override fun onConversionDataFail(error: String?) {
        if (debug) Log.d("AppsFlyer", "conversion failed: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        if (debug) Log.d("AppsFlyer", "open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        if (debug) Log.d("AppsFlyer", "attribution failed: $error")
    }
}
