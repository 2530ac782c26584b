// Stand-in for androidx.core's AccessibilityViewCommand under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package accessibility

import android.view.View

interface ViewCommand {
    fun swipeOutView(view: View): Boolean
}
