// Stand-in for the Braly ad library's obfuscated config accessors (shipped under androidx.work in
// the built app, not served): the config repository, the network names and the app-open view of
// the same config.
package androidx.work

import ads.config.AdConfigRepository
import ads2.AdNetwork
import android.content.Context

class a_2(val kind: Int, val arg: Int) {
    companion object {
        @JvmStatic
        fun d(context: Context): AdConfigRepository = AdConfigRepository(context.applicationContext)
    }
}

object d_2 {
    /** A unit's network name as the enum; names it does not know are [AdNetwork.UNKNOWN]. */
    @JvmStatic
    fun l(name: String?): AdNetwork = AdNetwork.entries.firstOrNull { it.name.equals(name, true) } ?: AdNetwork.UNKNOWN
}

/** Provider 4 of ads2.ProviderFactory; nothing is known of it but its constructor. */
class x_2(val context: Context)

class OpenAdUnit(val network: String, val adUnitId: String)

class OpenAdConfig(val placements: Map<String, List<OpenAdUnit>>?)

/** The config as the app-open manager reads it: an enabled placement's units, in order. */
class OpenAdRepository(private val repository: AdConfigRepository) {
    fun isAdsEnabled(): Boolean = repository.isAdEnabled()

    fun getConfig(): OpenAdConfig? = repository.getConfig()?.let { config ->
        OpenAdConfig(config.placements?.mapValues { (_, placement) ->
            val units = if (placement.enabled) config.adUnits?.get(placement.unitId).orEmpty() else emptyList()
            units.filter { it.enabled }.map { OpenAdUnit(it.network, it.unitId) }
        })
    }
}

object AdConfigProvider {
    @JvmStatic
    fun getRepository(context: Context): OpenAdRepository = OpenAdRepository(a_2.d(context))
}
