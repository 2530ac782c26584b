/*
 * Holds the share screen's views as passed in: the player and its control, the preview image and
 * spinner that give way once the first frame shows, the four share targets, the native ad and the
 * banner; nothing is inflated or looked up here.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ControlButtonView

/** Binding of layout fragment_share (ShareFragment.createBinding): layout1..4 are Facebook, Instagram, other apps, TikTok. */
class ShareBinding(
    override val root: ConstraintLayout,
    val banner: LinearLayout,
    val button: MaterialButton,
    val controlButton: ControlButtonView,
    val ivPreview: ImageView,
    val layout1: LinearLayout,
    val layout2: LinearLayout,
    val layout3: LinearLayout,
    val layout4: LinearLayout,
    val materialCardView: MaterialCardView,
    val nativeAdView: NativeAdView,
    val progressBar: ProgressBar,
    val playerView: PlayerView,
) : BindingHolder {
    /**
     * Another name for controlButton, the same object, for playback code that uses that name.
     */
    val playbackController: ControlButtonView get() = controlButton
}
