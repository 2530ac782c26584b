/*
 * Holds a countdown row's binding and the tap callback that CountdownAdapter attaches to the row's
 * text on each bind.
 */
package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.CountdownItemBinding
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector

class CountdownViewHolder(
    val binding: CountdownItemBinding,
    val onClickListener: (CountdownSelector) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
