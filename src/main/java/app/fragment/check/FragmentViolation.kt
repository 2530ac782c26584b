/*
 * Runtime exception that keeps the offending fragment alongside its message.
 */
package app.fragment.check

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
