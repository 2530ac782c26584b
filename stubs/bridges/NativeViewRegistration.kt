// Stand-in for a Google Mobile Ads internal (not served): a native ad's registered views.
package bridges

import android.view.View

class NativeViewRegistration(val mediaContent: View, val controller: Controller) {
    class Controller(val listener: Listener?, val extras: Any?)

    interface Listener {
        fun onViewsRegistered(root: View?, views: ArrayList<View>, extras: Any?, media: View)
    }
}
