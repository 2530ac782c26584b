package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.braly.ads.NativeAdView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ControlButtonView

/**
 * Binding of layout fragment_preview (PreviewFragment.createBinding); the preview helpers name some
 * views otherwise: viewBlack, progressBarOther, playbackController, loadingView.
 */
class PreviewFragmentBinding(
    override val root: ConstraintLayout,
    val banner: LinearLayout,
    val controlButton: ControlButtonView,
    val btnDiscard: MaterialButton,
    val containerVideoView: MaterialCardView,
    val ivDelete: ImageView,
    val nativeAdView: NativeAdView,
    val progressBar: ProgressBar,
    val progressBarSecondary: ProgressBar,
    val rcvList: RecyclerView,
    val playerView: PlayerView,
    val viewOverlay: View,
) : BindingHolder {
    /** Save (Share for the user's own video). */
    val btnSave: MaterialButton = root.findViewById(R.id.btnSave)
    val viewBlack: View get() = viewOverlay
    val progressBarOther: ProgressBar get() = progressBarSecondary
    val playbackController: ControlButtonView get() = controlButton
    val loadingView: View? get() = progressBar
}

/** The same binding under the name the save hand-off gives it. */
typealias FragmentPreviewBinding = PreviewFragmentBinding
