/*
 * Holds the preview screen's navigation arguments and rebuilds them from a Bundle. filePath is
 * required and must be non-null, while fromMyVideo falls back to false when its key is absent.
 */
package preview

import android.os.Bundle
import androidx.navigation.NavArgs

data class PreviewFragmentArgs(val filePath: String, val fromMyVideo: Boolean) : NavArgs {

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): PreviewFragmentArgs {
            var parsedFromMyVideo = false
            // Sets the class loader before any value is read from the Bundle.
            bundle.classLoader = PreviewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("filePath")) {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }

            // If the key is present but holds null, requireNotNull throws IllegalArgumentException
            // with a different message from the missing-key error above.
            return PreviewFragmentArgs(requireNotNull(bundle.getString("filePath")) { "Argument \"filePath\" is marked as non-null but was passed a null value." },
                if (bundle.containsKey("fromMyVideo")) bundle.getBoolean("fromMyVideo") else parsedFromMyVideo)
        }
    }

}
