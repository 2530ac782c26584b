package app.onboarding

import androidx.lifecycle.Observer

/** Hands each value on to [onDataReceived]. */
class FragmentObserver(private val onDataReceived: (String) -> Unit) : Observer<String> {
    override fun onChanged(value: String) {
        onDataReceived(value)
    }
}
