// Stand-in for myTarget's weak view reference (not served).
package references

import views.MediaContainerView
import java.lang.ref.WeakReference

class ViewRef(view: MediaContainerView) {
    private val ref = WeakReference(view)
    fun get(): MediaContainerView? = ref.get()
}
