package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.VideoItemBinding
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter

/** A filter card of the picker; a tap hands its filter to [clickListener]. */
class FilterViewHolder(val binding: VideoItemBinding, val clickListener: ((Filter) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
    fun onItemClick(filter: Filter) {
        clickListener?.invoke(filter)
    }
}
