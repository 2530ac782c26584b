/*
 * A language row holder that passes its bound LanguageSelector to the optional callback when the
 * row is tapped.
 */
package onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector
import databinding.LanguageItemBinding
import callback.ClickCallback

class LanguageViewHolder(
    val binding: LanguageItemBinding,
    val onItemClick: ClickCallback<Any?, Any?>?
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Assigned in onBindViewHolder. A click before the first bind would throw when this is read.
     */
    lateinit var item: LanguageSelector

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        onItemClick?.invoke(item)
    }
}
