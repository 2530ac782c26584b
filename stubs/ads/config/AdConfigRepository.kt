// Stand-in for the Braly ad library's config repository (com.braly.*, not served): the ad
// placements, units and settings as the remote config value "ad_config" (JSON) holds them.
package ads.config

import adconfig.AdConfig
import adconfig.PlacementConfig
import adconfig.AdUnitConfig as BannerUnitConfig
import adconfig.NativeSettings
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/** One ad unit of a unit list: [network] ("admob", "braly") is also read as [type]. */
class AdUnitConfig(val enabled: Boolean, val network: String, val unitId: String) {
    val type: String get() = network
}

class AdSettings(val failedLoadLimit: Int)

class AdConfigData(
    val enabled: Boolean,
    val adUnits: Map<String, List<AdUnitConfig>>?,
    val placements: Map<String, PlacementConfig>?,
    val settings: AdSettings?,
    val units: Map<String, BannerUnitConfig>? = null
)

class AdConfigRepository(private val context: Context) {
    fun getConfig(): AdConfigData? = parse(FirebaseRemoteConfig.getInstance().getString(KEY))

    fun config(): AdConfigData? = getConfig()

    /** The app-wide switch and the banner units ("units": {key: {enabled, fallbackKey}}). */
    fun a(): AdConfig? = getConfig()?.let { data ->
        AdConfig().apply {
            enabled = data.enabled
            units = data.units
        }
    }

    fun hasConfig(): Boolean = getConfig() != null

    fun isAdEnabled(): Boolean = getConfig()?.enabled == true

    companion object {
        const val KEY = "ad_config"
        private var cached: Pair<String, AdConfigData?>? = null

        private fun parse(json: String): AdConfigData? {
            cached?.let { if (it.first == json) return it.second }
            val data = if (json.isBlank()) null else JSONObject(json).let { root ->
                val units = root.optJSONObject("adUnits")?.let { o ->
                    o.keys().asSequence().associateWith { key ->
                        val list = o.getJSONArray(key)
                        (0 until list.length()).map { i ->
                            list.getJSONObject(i).run { AdUnitConfig(optBoolean("enabled", true), getString("network"), getString("unitId")) }
                        }
                    }
                }
                val placements = root.optJSONObject("placements")?.let { o ->
                    o.keys().asSequence().associateWith { key ->
                        o.getJSONObject(key).run {
                            PlacementConfig(
                                optBoolean("enabled"), optString("unitId").ifEmpty { null },
                                optJSONObject("nativeSettings")?.let { NativeSettings(if (it.has("refreshSeconds")) it.getInt("refreshSeconds") else null) }
                            )
                        }
                    }
                }
                val banners = root.optJSONObject("units")?.let { o ->
                    o.keys().asSequence().associateWith { key ->
                        o.getJSONObject(key).run { BannerUnitConfig(optBoolean("enabled"), optString("fallbackKey").ifEmpty { null }) }
                    }
                }
                AdConfigData(root.optBoolean("enabled"), units, placements,
                    root.optJSONObject("settings")?.let { AdSettings(it.optInt("failedLoadLimit", -1)) }, banners)
            }
            cached = json to data
            return data
        }
    }
}
