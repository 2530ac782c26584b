/*
 * Carries the filter id through a Bundle under the key filterId; toBundle and fromBundle must use
 * the same key for the round trip.
 */
package filterscreen

import android.os.Bundle
import androidx.navigation.NavArgs

/** The filter picker's argument: the id of the filter the camera shows. */
data class FilterFragmentArgs(val filterId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("filterId", filterId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            // A missing or null value throws IllegalArgumentException at once.
            val filterId = bundle.getString("filterId")
                ?: throw IllegalArgumentException("Required argument \"filterId\" is missing or null")
            return FilterFragmentArgs(filterId)
        }
    }
}
