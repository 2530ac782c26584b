package app.camera

import android.view.View
import click.ClickCallback

/** What the countdown and time-limit pickers hand a tapped row to: a function of the row's selector. */
abstract class CameraSelectionHandler : (Any?) -> Unit, ClickCallback {
    override fun onClick(position: Int, model: Any?, sharedElement: View?, extra: Any?) = invoke(model)
}
