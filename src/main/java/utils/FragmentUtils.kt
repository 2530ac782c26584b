/*
 * Holds two fragment helpers: one hands an image view and a drawable to Analytics.loadImage, and
 * the other logs a screen-open event through an analytics client built from the fragment's
 * context.
 */
package utils

import ads.core.Analytics
import analytics.AnalyticsBuilder
import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

fun Fragment.loadImage(view: ImageView, @DrawableRes resId: Int) = Analytics.loadImage(view, resId)

/** Logs that [fragment] opened as screen [name]. */
fun logScreenOpen(fragment: Fragment, name: String, params: Bundle?) {
    // A fragment that is not attached has no context, so the event is dropped without an error.
    val context = fragment.context ?: return
    // logEvent takes the params first and the event name second.
    AnalyticsBuilder(context).build().events().logEvent(params, name)
}
