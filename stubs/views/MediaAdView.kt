// Stand-in for myTarget's MediaAdView (not served): a frame with the ad image, a play button and a
// progress bar, and the placeholder size of the media.
package views

import ads.AdImageView
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

class MediaAdView(context: Context) : FrameLayout(context) {
    private val imageView = AdImageView(context)
    private val playButtonView = ImageView(context)
    private val progressBarView = ProgressBar(context)
    var placeholderWidth = 0
    var placeholderHeight = 0

    init {
        addView(imageView)
        addView(playButtonView)
        addView(progressBarView)
    }

    fun getImageView(): ImageView = imageView
    fun getPlayButtonView(): ImageView = playButtonView
    fun getProgressBarView(): ProgressBar = progressBarView
    fun setPlaceholderDimension(width: Int, height: Int) {
        placeholderWidth = width
        placeholderHeight = height
    }
}
