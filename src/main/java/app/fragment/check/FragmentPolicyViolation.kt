/*
 * Base for fragment violations built from a policy code, fragment and message.
 */
package app.fragment.check

import androidx.fragment.app.Fragment

abstract class FragmentPolicyViolation(
    policy: Int,
    fragment: Fragment,
    message: String?
) : FragmentViolation(fragment, message)
