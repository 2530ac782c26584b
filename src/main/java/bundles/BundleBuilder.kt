package bundles

import android.os.Bundle
import params.EventParam

/** Builds an event's parameter bundle. */
object BundleBuilder {
    @JvmStatic
    fun bundleOf(vararg params: EventParam): Bundle = androidx.core.os.bundleOf(*params)
}
