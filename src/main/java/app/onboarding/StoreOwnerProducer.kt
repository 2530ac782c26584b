package app.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** Where a view model lives: [kind] 2 = the host activity, so pages share it; else the fragment. */
class StoreOwnerProducer(private val fragment: Fragment, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = if (kind == 2) fragment.requireActivity() else fragment
}
