package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote-config feature flags: a flag is on when remote config holds "true" under its key. */
class FeatureFlags(private val kind: Int) {
    fun isEnabled(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)
}
