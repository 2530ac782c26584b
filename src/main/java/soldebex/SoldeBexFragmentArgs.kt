/*
 * Turns a navigation Bundle into a typed holder for its one required soundId string, throwing
 * IllegalArgumentException instead of falling back to a default.
 */
package soldebex

import android.os.Bundle
import androidx.navigation.NavArgs

data class SoldeBexFragmentArgs(val soundId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoldeBexFragmentArgs {
            var soundId: String? = null
            // Set first so values unparcelled from the bundle use this class's loader.
            bundle.classLoader = SoldeBexFragmentArgs::class.java.classLoader
            if (bundle.containsKey("soundId")) {
                soundId = bundle.getString("soundId")
                // A present key holding null also fails, so soundId is non-null at the return.
                if (soundId == null) {
                    throw java.lang.IllegalArgumentException("Argument \"soundId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"soundId\" is missing and does not have an android:defaultValue")
            }

            return SoldeBexFragmentArgs(soundId)
        }
    }
}
