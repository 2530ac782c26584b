/*
 * Holds the navigation argument for the language onboarding screen and converts it to and from a
 * Bundle under the key "onboardingConfig". fromBundle fails instead of using a default when the
 * key is absent or its value is null.
 */
package app.onboarding.language

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.norridor.data.model.OnboardingConfig
import java.io.Serializable

data class CommonLanguageFragmentArgs(
    public val onboardingConfig: OnboardingConfig,
) : NavArgs {

  public fun toBundle(): Bundle = Bundle().apply { putParcelable("onboardingConfig", onboardingConfig) }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CommonLanguageFragmentArgs {
      // Set before reading so the bundle can unmarshal the OnboardingConfig class.
      bundle.setClassLoader(CommonLanguageFragmentArgs::class.java.getClassLoader())
      val config: OnboardingConfig?
      if (bundle.containsKey("onboardingConfig")) {
        // Checked on the class, not the value, so an unsupported type fails before the value is
        // read.
        if (!Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java) &&
            !Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)
        ) {
          throw UnsupportedOperationException(
              OnboardingConfig::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum."
          )
        }

        // The nullable cast accepts a stored null, which the next check then rejects.
        config = bundle.get("onboardingConfig") as OnboardingConfig?
        if (config == null) {
          throw java.lang.IllegalArgumentException(
              "Argument \"onboardingConfig\" is marked as non-null but was passed a null value."
          )
        }
      } else {
        throw java.lang.IllegalArgumentException(
            "Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue"
        )
      }

      return CommonLanguageFragmentArgs(config)
    }
  }
}
