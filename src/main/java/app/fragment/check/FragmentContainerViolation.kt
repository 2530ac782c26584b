package app.fragment.check

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerViolation : FragmentViolation {

        /**
         * Stays null when the message-only constructor is used. Only the kind constructor assigns
         * it.
         */
        var container: ViewGroup? = null

        // kind 1: the container is not a FragmentContainerView; any other kind: added through the <fragment> tag
        constructor(fragment: Fragment, container: ViewGroup?, kind: Int) : super(
            fragment,
            if (kind != 1) "Attempting to use <fragment> tag to add fragment $fragment to container $container"
            else "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView"
        ) {
            // The container is already part of the message text, and is also kept here so handlers
            // can inspect the view itself.
            this.container = container
        }

        /**
         * Leaves container null. The caller supplies the whole message, so no kind-based wording
         * is applied.
         */
        constructor(fragment: Fragment, message: String?) : super(fragment, message)
    }
