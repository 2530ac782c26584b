package bindings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.BindingHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of a card item: layout filter_item (FilterAdapter, [layout] 0) or the local-video item
 * (VideoLocalAdapter, [layout] 1), which hold the same views. The adapters name the card both
 * `card` and `strokeCard`.
 */
class VideoItemBinding(
    override val root: ConstraintLayout,
    val strokeCard: MaterialCardView,
    val image: ImageView,
    val title: MaterialTextView,
    layout: Int
) : BindingHolder {
    val card: MaterialCardView get() = strokeCard
}
