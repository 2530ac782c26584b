/*
 * Holds the grid row binding and click callback for VideoGridAdapter, which does all the binding
 * and uses DEFAULT_POSITION for clicks.
 */
package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import click.ClickCallback
import databinding.VideoItemBinding

class VideoGridViewHolder(
    val binding: VideoItemBinding,
    val clickListener: ClickCallback
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
