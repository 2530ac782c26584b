package images

import ads.core.Analytics
import android.widget.ImageView

/** Shows the image at [url]. */
fun ImageView.disp(url: String) = Analytics.loadImage(this, url, null)

fun ImageView.dispUrl(url: String) = disp(url)

fun ImageView.dispIcon(resId: Int) = setImageResource(resId)

/** A saved video's first frame, from its file. */
fun ImageView.loadPathWithRoundBlur(path: String) {
    com.bumptech.glide.Glide.with(this).load(java.io.File(path)).into(this)
}
