/*
 * A DiffUtil callback for Video rows that compares only ids, so a video whose other fields change
 * keeps its row and is not rebound.
 */
package onboarding

import androidx.recyclerview.widget.DiffUtil
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video

class VideoDiffCallback() : DiffUtil.ItemCallback<Video>() {
    /** Kind 8: the preview's video rows, matched as here. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
        return oldItem.id == newItem.id
    }
}
