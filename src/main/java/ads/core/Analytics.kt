package ads.core

import analytics.AnalyticsBuilder
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** The screens' event logging and image loading. */
object Analytics {
    @JvmStatic
    fun logEvent(fragment: Fragment, name: String, params: Map<String, String>?) {
        val context = fragment.context ?: return
        AnalyticsBuilder(context).build().events()
            .logEvent(params?.let { bundleOf(*it.toList().toTypedArray()) }, name)
    }

    @JvmStatic
    fun log(fragment: Fragment, name: String, params: Map<String, String>?) = logEvent(fragment, name, params)

    @JvmStatic
    fun trackEvent(fragment: Fragment, name: String, params: Map<String, String>?) = logEvent(fragment, name, params)

    /** The trending screen's name for logging that it opened. */
    @JvmStatic
    fun logScreen(fragment: Fragment, name: String, params: Map<String, String>?) = logEvent(fragment, name, params)

    @JvmStatic
    fun setBackgroundImage(view: ImageView, @androidx.annotation.DrawableRes image: Int) = view.setImageResource(image)

    /**
     * Loads [url] into [view]; [onReady] runs once the load has settled (the image is set, or the
     * load failed and the view keeps what it had), so a game waiting on it goes on either way.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String, onReady: Runnable? = null) {
        Glide.with(view).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onReady?.run()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                view.post { onReady?.run() }
                return false
            }
        }).into(view)
    }

    @JvmStatic
    fun loadImage(view: ImageView, @DrawableRes resId: Int) {
        Glide.with(view).load(resId).into(view)
    }

    @JvmStatic
    fun load(view: ImageView, url: String, onReady: Runnable?) = loadImage(view, url, onReady)

    @JvmStatic
    fun preloadImage(context: Context, url: String, highPriority: Boolean) {
        Glide.with(context).load(url).priority(if (highPriority) Priority.HIGH else Priority.NORMAL).preload()
    }
}
