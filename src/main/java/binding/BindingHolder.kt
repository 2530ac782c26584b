package binding

import android.view.View

/** A view binding: the root view of one layout plus its views as fields. */
interface BindingHolder {
    val root: View
}
