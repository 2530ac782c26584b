package utils

import analytics.AnalyticsBuilder
import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

fun Fragment.loadImage(view: ImageView, @DrawableRes resId: Int) {
    Glide.with(this).load(resId).into(view)
}

/** Logs that [fragment] opened as screen [name]. */
fun logScreenOpen(fragment: Fragment, name: String, params: Bundle?) {
    val context = fragment.context ?: return
    AnalyticsBuilder(context).build().events().logEvent(params, name)
}
