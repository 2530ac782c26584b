/*
 * Reports access to a fragment's retain-instance setting. The kind constructor uses the set
 * message for kind 1 and the get message for any other kind, always with policy 0.
 */
package app.fragment.check

import androidx.fragment.app.Fragment

class RetainInstanceViolation : FragmentPolicyViolation {

    // kind 1: setting retain instance; any other kind: getting it
    constructor(fragment: Fragment, kind: Int) : super(
        0, fragment,
        if (kind != 1) "Attempting to get retain instance for fragment $fragment"
        else "Attempting to set retain instance for fragment $fragment"
    )

    /**
     * Leaves the policy and message entirely to the caller.
     */
    constructor(policy: Int, fragment: Fragment, message: String?) : super(policy, fragment, message)
}
