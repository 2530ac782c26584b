package extensions

import android.content.Context
import android.view.View
import android.widget.ImageView
import ads.core.Analytics

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Loads [url] into the view; [onReady] runs once the image is set. */
fun ImageView.load(url: String, onReady: Runnable?) = Analytics.loadImage(this, url, onReady)

/** Fetches [url] ahead of its use; [highPriority] puts it before other loads. */
fun Context.preload(url: String, highPriority: Boolean) = Analytics.preloadImage(this, url, highPriority)
