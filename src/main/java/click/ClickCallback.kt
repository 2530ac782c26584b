package click

import android.view.View

/** A list row's tap: its position, its item and the tapped view. */
interface ClickCallback {
    fun onClick(position: Int, model: Any?, sharedElement: View?, extra: Any? = null)
}
