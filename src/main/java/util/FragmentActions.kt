package util

import actions.FragmentAction
import analytics.AnalyticsBuilder
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Applies [action] to [fragment]: kind 4 makes back on this first-run screen close the app. */
fun applyAction(fragment: Fragment, action: FragmentAction) {
    if (action.kind == 4) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                fragment.activity?.finish()
            }
        })
    }
}

/** Logs the event [name] from [fragment]'s screen. */
fun trackEvent(fragment: Fragment, name: String, params: Bundle?) {
    val context = fragment.context ?: return
    AnalyticsBuilder(context).build().events().logEvent(params, name)
}
