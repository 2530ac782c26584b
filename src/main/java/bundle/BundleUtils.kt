/*
 * Packs event parameters into a Bundle through androidx bundleOf.
 */
package bundle

import android.os.Bundle
import core.EventParam

object BundleUtils {
    @JvmStatic
    fun bundleOf(vararg params: EventParam): Bundle = androidx.core.os.bundleOf(*params)
}
