package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.VideoItemBinding
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter

/** Holds a filter card; FilterAdapter fills it and calls [onItemClick] with the card's filter. */
class FilterViewHolder(
    val binding: VideoItemBinding,
    val onItemClick: (Filter) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
