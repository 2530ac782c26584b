package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import bindings.VideoItemBinding
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal

/**
 * itemView is the outer layout (the card inside it has a parent, which a row's view must not).
 * viewType 0 matches the adapter, which declares no other type.
 */
class VideoViewHolder(
    val binding: VideoItemBinding,
    val onItemClick: (VideoLocal) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
