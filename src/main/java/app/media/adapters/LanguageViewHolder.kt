/*
 * Holds a language row's views and sends a tap on the row root to onClick(View), which reports the
 * bound item and does nothing when the callback is null. Because item is lateinit, a tap that
 * arrives before the first bind throws.
 */
package app.media.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector
import layouts.LanguageItemBinding

class LanguageViewHolder(
    val binding: LanguageItemBinding,
    val onClick: ((LanguageSelector) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    lateinit var item: LanguageSelector

    init {
        binding.root.setOnClickListener { onClick(it) }
    }

    override fun onClick(view: View) {
        onClick?.invoke(item)
    }
}
