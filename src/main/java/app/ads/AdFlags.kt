package app.ads

import ads.config.AdConfigRepository
import android.app.Activity

/** Whether the ad config turns ads, and the placement [key], on. */
object AdFlags {
    @JvmStatic
    fun isEnabled(activity: Activity, key: String): Boolean {
        val config = AdConfigRepository(activity).getConfig() ?: return false
        return config.enabled && config.placements?.get(key)?.enabled == true
    }
}
