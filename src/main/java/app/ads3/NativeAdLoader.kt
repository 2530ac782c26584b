/*
 * Shows another app in a native ad slot, using a list of recommended apps read as JSON from
 * config. load fills that list through loadApps, which also picks selectedApp, and then tells the
 * listener whether it succeeded. bind must run after load, because it fills the ad view from
 * selectedApp and hides the view when no app was picked. Taps on the filled view go to
 * NativeAdClickListener, which calls openApp to launch an installed app or open its store page.
 * The companion helpers count an app as installed when the package manager offers a launch intent
 * for it.
 */
package app.ads3

import ads2.NativeLoadListener

import nativead.EmojiRatingHost

import analytics.EventTracker

import config.ConfigStore

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.braly.ads.NativeAdView
import com.braly.ads.ads.braly.NativeApp
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

class NativeAdLoader(
    val preferredPackage: String?,
    val preferInstalled: Boolean,
) : EmojiRatingHost {

    var apps: List<NativeApp>? = null
    var selectedApp: NativeApp? = null

    /**
     * Any exception from loadApps is caught here and reported through onFailed instead of
     * onLoaded. One example is random() on an empty candidate list.
     */
    override fun load(ctx: Context, listener: NativeLoadListener): EmojiRatingHost {
        try {
            apps = loadApps(ctx)
            listener.onLoaded(this)
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onFailed()
        }
        return this
    }

    override fun bind(v: NativeAdView) {
        val app = selectedApp
        // With no preferred package or no picked app, the slot is collapsed with GONE so that no
        // blank ad takes up space.
        if (preferredPackage == null || app == null) {
            v.visibility = View.GONE
            return
        }
        val icon = v.iconView
        if (icon != null) {
            Glide.with(icon)
                .`as`(Drawable::class.java)
                .load(app.getIconUrl())
                .into(icon)
        }
        v.titleView?.text = app.getTitle()
        v.descriptionView?.text = app.getDescription()
        v.bodyView?.text = app.getDescription()
        // Each bind builds a new ImageView for the cover and clears the container first, so
        // repeated binds leave only one image.
        val container = v.mediaContainer
        if (container != null) {
            val coverUrl = app.getCoverUrl()
            val iv = ImageView(v.context)
            Glide.with(iv)
                .`as`(Drawable::class.java)
                .load(coverUrl)
                .into(iv)
            container.removeAllViews()
            container.addView(iv)
        }
        v.callToActionView?.text = v.context.getString(R.string.native_ad_install)
        // The button gets kind 0 and the whole view gets kind 1, so both open the app but log
        // different events.
        v.callToActionView?.setOnClickListener(NativeAdClickListener(v, this, app, 0))
        v.ratingBar?.rating = app.getRate()
        v.setOnClickListener(NativeAdClickListener(v, this, app, 1))
        v.visibility = View.VISIBLE
    }

    fun loadApps(context: Context): List<NativeApp> {
        val response = ConfigStore(12).getString("recommendations")
        var candidates: List<NativeApp> = emptyList()
        // An empty config string returns at once and leaves selectedApp as it was.
        if (response.isEmpty()) return candidates
        try {
            val gson = Gson()
            // Parses a JSON array of NativeApp objects; if parsing fails, candidates stays the
            // empty list.
            val list = gson.fromJson(response, Array<NativeApp>::class.java).asList()
            candidates = list
        } catch (e: Exception) {
            // unparsable config leaves the list empty
        }
        if (isInstalled(context, preferredPackage ?: "")) {
            selectedApp = candidates.filter { !isInstalled(context, it.getPackageName()) }.firstOrNull()
        }
        val app: NativeApp
        // The candidate whose package matches preferredPackage is picked when there is one, and a
        // random candidate otherwise. With no candidates, random() throws.
        if (preferInstalled) {
            if (allInstalled(context, candidates)) {
                app = candidates.find { it.getPackageName() == preferredPackage } ?: candidates.random()
            } else {
                app = candidates.find { it.getPackageName() == preferredPackage } ?: candidates.random()
            }
        } else if (allInstalled(context, candidates)) {
            app = candidates.random()
        } else {
            app = candidates.random()
        }
        selectedApp = app
        return candidates
    }

    companion object {
        /**
         * A package counts as installed only if it has a launch intent, so an installed app
         * without a launcher entry counts as absent.
         */
        fun isInstalled(context: Context, packageName: String): Boolean {
            return try {
                val pm: PackageManager = context.packageManager
                pm.getLaunchIntentForPackage(packageName) != null
            } catch (e: Exception) {
                false
            }
        }

        fun openApp(v: NativeAdView, app: NativeApp) {
            if (isInstalled(v.context, app.getPackageName())) {
                EventTracker.logEvent(
                    v.context,
                    "open_app_name_installed",
                    mapOf(Pair("param", app.getPackageName()))
                )
                val ctx = v.context
                try {
                    ctx.startActivity(ctx.packageManager.getLaunchIntentForPackage(app.getPackageName()))
                } catch (e: Exception) {
                    Toast.makeText(ctx, "Error", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            } else {
                val ctx = v.context
                try {
                    // The app has no launch intent, so its store page is opened through a market
                    // details URI. The store event is logged even if no activity handles that
                    // intent.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("market://details?id=" + app.getPackageName())
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventTracker.logEvent(
                    v.context,
                    "open_app_name_in_store",
                    mapOf(Pair("param", app.getPackageName()))
                )
            }
        }

        fun allInstalled(context: Context, list: List<NativeApp>): Boolean {
            val filtered = list.filter {
                val intent = context.packageManager.getLaunchIntentForPackage(it.getPackageName())
                intent != null
            }
            // Returns true only when every candidate has a launch intent. An empty list gives 0 ==
            // 0 and so returns true.
            return filtered.size == list.size
        }
    }
}
