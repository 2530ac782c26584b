package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote-config strings; [kind] is the caller's tag and does not change what is read. */
class ConfigStore(private val kind: Int) {
    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)
}
