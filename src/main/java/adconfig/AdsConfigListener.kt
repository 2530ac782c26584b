package adconfig

import android.app.Activity
import callback.SplashAdCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import remoteconfig.RemoteConfigManager

/**
 * Once remote config is fetched: stores the ad units and placements under their keys and lets the
 * splash show its ad. [type] 0 is the splash.
 */
class AdsConfigListener(
    private val remoteConfigManager: RemoteConfigManager,
    private val unitKey: String,
    private val placementKey: String,
    private val preferences: AdsPreferences,
    private val activity: Activity,
    private val callback: SplashAdCallback,
    private val type: Int
) : RemoteConfigManager.Listener {
    override fun onConfigReady() {
        val config = FirebaseRemoteConfig.getInstance()
        listOf(unitKey, placementKey).forEach { key ->
            config.getString(key).takeIf { it.isNotEmpty() }?.let { preferences.put(key, it) }
        }
        callback.onConfigReady(if (type == 0) "full_splash" else "full_$type")
    }
}
