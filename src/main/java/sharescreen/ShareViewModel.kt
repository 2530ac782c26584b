package sharescreen

import android.os.Bundle
import androidx.navigation.NavArgs

/** The share screen's arguments: the saved video (its content Uri or path). */
data class ShareViewModel(val videoPath: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareViewModel =
            ShareViewModel(requireNotNull(bundle.getString("videoPath")) { "Argument \"videoPath\" is missing" })
    }
}
