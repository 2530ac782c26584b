/*
 * Forwards image loading and preloading to Analytics; loadImageAd passes no completion callback.
 */
package helpers

import ads.core.Analytics
import android.content.Context
import android.widget.ImageView

fun ImageView.loadImageAd(url: String) = Analytics.loadImage(this, url, null)

fun Context.preloadImage(url: String, highPriority: Boolean) = Analytics.preloadImage(this, url, highPriority)
