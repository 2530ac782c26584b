/*
 * Holds the countdown row binding and click callback. TimeLimitAdapter does all the binding and
 * passes DEFAULT_POSITION as the click position.
 */
package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import click.ClickCallback
import databinding.CountdownItemBinding

class TimeLimitViewHolder(
    val binding: CountdownItemBinding,
    val clickListener: ClickCallback
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
