// Stand-in for myTarget's native media view (not served): image, progress and play button.
package views

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

class MediaContainerView(context: Context) : FrameLayout(context) {
    private val imageView = ImageView(context)
    private val progressBarView = ProgressBar(context)
    private val playButtonView = ImageView(context)

    fun getImageView(): ImageView = imageView
    fun getProgressBarView(): ProgressBar = progressBarView
    fun getPlayButtonView(): ImageView = playButtonView
}
