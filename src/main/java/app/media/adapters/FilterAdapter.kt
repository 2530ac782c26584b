/*
 * Lists filters as cards, each with a thumbnail loaded from the filter's image URL and its name,
 * and outlines the selected one. Creating a row checks the inflated layout for its three required
 * children. Each bind then resets the click target and the selected or plain styling from the
 * current Filter.
 */
package app.media.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import bindings.VideoItemBinding
import diff.ItemDiffCallback
import filters.FilterClickHandler
import images.dispUrl
import views.setTextColorRes

class FilterAdapter(onFilterClick: FilterClickHandler) : ListAdapter<Filter, RecyclerView.ViewHolder>(ItemDiffCallback(2)) {

    val onFilterClick: (Filter) -> Unit = onFilterClick

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterViewHolder

        val item = getItem(position) as Filter

        // Set on every bind so a recycled card calls onFilterClick with the filter now at this
        // position.
        viewHolder.binding.card.setOnClickListener {
            viewHolder.onItemClick(item)
        }

        viewHolder.binding.image.dispUrl(item.imageUrl)

        val text = item.name

        viewHolder.binding.title.text = text

        // Each branch sets stroke color, stroke width and title color together, so a recycled row
        // never mixes styles from two states; unselected rows get a zero-width transparent stroke.
        if (item.selected) {
            viewHolder.binding.strokeCard.strokeColor =
                ContextCompat.getColor(viewHolder.itemView.context, R.color.colorSelectedFilter)
            viewHolder.binding.strokeCard.strokeWidth =
                viewHolder.itemView.context.resources.getDimensionPixelSize(R.dimen.selected_filter_stroke)
            viewHolder.binding.title.setTextColorRes(R.color.colorSelectedFilter)
        } else {
            viewHolder.binding.strokeCard.strokeColor = Color.TRANSPARENT
            viewHolder.binding.strokeCard.strokeWidth = 0
            viewHolder.binding.title.setTextColorRes(R.color.white)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false)
        // missingId always holds the ID about to be looked up, so the exception names the first
        // child that was absent; for example, if card is found but image is missing, it reports
        // R.id.image.
        var missingId = R.id.card
        val strokeCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card)
        if (strokeCard != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.title)
                if (title != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    return FilterViewHolder(
                        VideoItemBinding(view as ConstraintLayout, strokeCard, image, title, 0),
                        onFilterClick,
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
