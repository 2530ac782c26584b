// Stand-in for myTarget's native view bindings (not served): weak references to the ad view and the
// parts found in it (media view, AdChoices view, card recycler), and the clickable views given.
package binding

import ads.AdChoicesView
import ads.CardSliderListener
import ads.PromoCardRecyclerView
import android.view.View
import android.view.ViewGroup
import views.MediaAdView
import java.lang.ref.WeakReference

class ViewBindings(group: ViewGroup, @JvmField val clickableViews: ArrayList<*>?, mediaAdView: MediaAdView?, listener: CardSliderListener?) {
    @JvmField val adViewRef = WeakReference(group)
    @JvmField val allClickable = false
    @JvmField val iconViewRef: WeakReference<View>? = null
    @JvmField val cardRecyclerRef: WeakReference<PromoCardRecyclerView>? = find(group, PromoCardRecyclerView::class.java)?.let { WeakReference(it) }
    @JvmField val adChoicesViewRef: WeakReference<AdChoicesView>? = find(group, AdChoicesView::class.java)?.let { WeakReference(it) }
    private val mediaViewRef = WeakReference(mediaAdView ?: find(group, MediaAdView::class.java))

    fun getMediaAdView(): MediaAdView? = mediaViewRef.get()

    private fun <T : View> find(group: ViewGroup, type: Class<T>): T? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is ViewGroup) find(child, type)?.let { return it }
        }
        return null
    }
}
