// Stand-in for the Braly ad library's native ad view (com.braly.*, not served): a frame that finds
// its parts by the ids ad_icon, ad_title, ad_description, ad_body, ad_media, ad_call_to_action and
// ad_rating among the views laid out in it.
package com.braly.ads

import adconfig.PlacementConfig
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var placementConfig: PlacementConfig? = null
        private set

    val iconView: ImageView? get() = part("ad_icon")
    val titleView: TextView? get() = part("ad_title")
    val descriptionView: TextView? get() = part("ad_description")
    val bodyView: TextView? get() = part("ad_body")
    val mediaContainer: ViewGroup? get() = part("ad_media")
    val callToActionView: TextView? get() = part("ad_call_to_action")
    val ratingBar: RatingBar? get() = part("ad_rating")

    /** The ad layout template the screen asks for (null: the default one). */
    var admobTemplateType: Int? = null
        private set

    fun setAdmobTemplateType(type: Int?) {
        admobTemplateType = type
    }

    fun setUpNativeConfig(config: PlacementConfig?) {
        placementConfig = config
    }

    private fun <T : View> part(name: String): T? {
        val id = resources.getIdentifier(name, "id", context.packageName)
        return if (id == 0) null else findViewById(id)
    }
}
