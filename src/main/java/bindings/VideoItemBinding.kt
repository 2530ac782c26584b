package bindings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/** Binding of a filter card or a local video card (kind 0 / 1): stroke card, image and title. */
class VideoItemBinding(
    override val root: ConstraintLayout,
    val strokeCard: MaterialCardView,
    val image: ImageView,
    val title: MaterialTextView,
    val kind: Int,
) : BindingHolder {
    val card: MaterialCardView get() = strokeCard
}
