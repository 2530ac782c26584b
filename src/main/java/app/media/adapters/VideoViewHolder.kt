package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.VideoItemBinding
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal

/**
 * itemView is binding.card, not the outer layout. viewType 0 matches the adapter, which declares
 * no other type.
 */
class VideoViewHolder(
    val binding: VideoItemBinding,
    val onItemClick: (VideoLocal) -> Unit,
) : RecyclerView.ViewHolder(binding.card) {

    companion object {
        const val viewType = 0
    }
}
