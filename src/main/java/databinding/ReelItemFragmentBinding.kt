/*
 * Holds one reels page's views exactly as its caller passes them in; nothing is inflated or looked
 * up here.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingHolder
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ControlButtonView

/** Binding of layout fragment_reel_item (ReelItemFragment.createBinding). */
class ReelItemFragmentBinding(
    override val root: ConstraintLayout,
    val controlButton: ControlButtonView,
    val tvTryNow: MaterialButton,
    val ivPlay: ImageView,
    val progressBar: ProgressBar,
    val tvTitleReel: MaterialTextView,
    val tvThumbName: MaterialTextView,
    val tvHashTags: MaterialTextView,
    val tvHeart: MaterialTextView,
    val playerView: PlayerView,
    val viewOverlay: View,
) : BindingHolder {
    /**
     * Another name for viewOverlay, the same object, so code using either name changes one view.
     */
    val viewBlack: View get() = viewOverlay
    /**
     * Another name for controlButton, so playback code that expects playbackController reaches the
     * same control.
     */
    val playbackController: ControlButtonView get() = controlButton
}
