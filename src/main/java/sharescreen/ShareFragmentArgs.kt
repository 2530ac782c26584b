package sharescreen

import android.os.Bundle
import androidx.navigation.NavArgs

/** The share screen's arguments: the saved video (its content Uri or path). */
data class ShareFragmentArgs(val videoPath: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareFragmentArgs =
            ShareFragmentArgs(requireNotNull(bundle.getString("videoPath")) { "Argument \"videoPath\" is missing" })
    }
}
