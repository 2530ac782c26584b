/*
 * Carries the single required onboarding config as a navigation argument. fromBundle rebuilds it
 * from a Bundle with checks, and toBundle writes it back under the same key.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.norridor.data.model.OnboardingConfig
import java.io.Serializable

data class OnboardingFragmentArgs(
    val onboardingConfig: OnboardingConfig
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.onboarding.OnboardingFragmentArgs {
            // Sets the loader from this class so the bundle can unmarshal the config's class when
            // it is read.
            bundle.classLoader = app.onboarding.OnboardingFragmentArgs::class.java.classLoader
            val __onboardingConfig : OnboardingConfig?
            if (bundle.containsKey("onboardingConfig")) {
                // The type check runs by reflection on each call; if the config class implements
                // neither interface, reading fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                    __onboardingConfig = bundle.get("onboardingConfig") as OnboardingConfig?
                } else {
                    throw UnsupportedOperationException(OnboardingConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__onboardingConfig == null) {
                    throw IllegalArgumentException("Argument \"onboardingConfig\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue")
            }
            return app.onboarding.OnboardingFragmentArgs(__onboardingConfig)
        }
    }

    /**
     * Writes the config only as a Parcelable, which fromBundle reads back through get under
     * "onboardingConfig".
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("onboardingConfig", onboardingConfig) }

    override fun toString() : String {
        return "CommonOnBoardingModuleFragmentArgs(" + "onboardingConfig=" + onboardingConfig + ")"
    }}
