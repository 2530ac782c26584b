/*
 * Carries the OnboardingConfig through a Bundle as a Parcelable under the key onboardingConfig,
 * written by toBundle and read back by fromBundle.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import com.norridor.data.model.OnboardingConfig

/** Nav args of OBParentFragment, the start of onboarding_nav. */
data class OBParentFragmentArgs(val onboardingConfig: OnboardingConfig) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("onboardingConfig", onboardingConfig) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OBParentFragmentArgs {
            // Set before reading so the Parcelable's class can be resolved while unparceling.
            bundle.classLoader = OBParentFragmentArgs::class.java.classLoader
            // No config under the key throws IllegalArgumentException.
            val config = bundle.getParcelable<OnboardingConfig>("onboardingConfig")
                ?: throw IllegalArgumentException("Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue")
            return OBParentFragmentArgs(config)
        }
    }
}
