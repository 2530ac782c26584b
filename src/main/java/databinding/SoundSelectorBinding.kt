package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.braly.ads.NativeAdView

/** Binding of layout fragment_sound_selector: V ([button]), the native ad, the loading view and the sound list. */
class SoundSelectorBinding(
    override val root: ConstraintLayout,
    val button: ImageView,
    val nativeAdView: NativeAdView,
    val loadingView: ProgressBar,
    val recyclerView: RecyclerView
) : BindingHolder

typealias FragmentSoundSelectorBinding = SoundSelectorBinding
