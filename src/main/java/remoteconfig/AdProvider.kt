package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The first-run flags from remote config: show the language list, show the onboarding pages. */
class AdProvider private constructor(config: FirebaseRemoteConfig) {
    val language: Boolean? = config.getString("show_language").toBooleanStrictOrNull()
    val onboarding: Boolean? = config.getString("show_onboarding").toBooleanStrictOrNull()

    companion object {
        @JvmStatic
        fun instance(): AdProvider = AdProvider(FirebaseRemoteConfig.getInstance())
    }
}
