package images

import ads.core.Analytics
import android.widget.ImageView

/** Shows the image at [url]. */
fun ImageView.disp(url: String) = Analytics.loadImage(this, url, null)

fun ImageView.dispUrl(url: String) = disp(url)
