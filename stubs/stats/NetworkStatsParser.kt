// Stand-in for myTarget's statistics parser, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package stats

import ads.AdPlacement
import ads.AdSettings
import android.content.Context
import org.json.JSONObject

class NetworkStatsParser(val settings: AdSettings, val placement: AdPlacement, val context: Context) {
    fun parse(statistics: MutableList<Any>, json: JSONObject, name: String, ratio: Float) {
        json.optJSONArray("statistics")?.let { for (i in 0 until it.length()) statistics.add(it.get(i)) }
    }
}
