package app.fragment.check

import androidx.fragment.app.Fragment

// kind 1: getting the target fragment; any other kind: getting the target request code
class TargetFragmentViolation(fragment: Fragment, kind: Int) : FragmentPolicyViolation(
    1, fragment,
    if (kind != 1) "Attempting to get target request code from fragment $fragment"
    else "Attempting to get target fragment from fragment $fragment"
) {

}
