package ads.core

import analytics.AnalyticsBuilder
import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** Screen helpers: events logged from a fragment, images loaded into a view. */
object Analytics {
    @JvmStatic
    fun logEvent(fragment: Fragment, name: String, params: Bundle?) {
        val context = fragment.context ?: return
        AnalyticsBuilder(context).build().events().logEvent(params, name)
    }

    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes resId: Int) {
        Glide.with(view).load(resId).into(view)
    }
}
