/*
 * Shows language choices in a RecyclerView. Each row has a flag image, the country name, and a
 * check or alert icon with a background chosen by isCheck. Rows come from the list submitted to
 * ListAdapter and are diffed with DIFF_CALLBACK. Every holder shares the adapter's click callback.
 */
package onboarding

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.norridor.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector
import databinding.LanguageItemBinding
import callback.ClickCallback

class LanguageAdapter(
    val onItemClick: ClickCallback<Any?, Any?>
) : ListAdapter<LanguageSelector, LanguageViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_item, parent, false)
        val binding = LanguageItemBinding.bind(view)
        val holder = LanguageViewHolder(binding, onItemClick)
        return holder
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Must come before the reads below. The holder's lateinit item is also what its click
        // handler passes on.
        holder.item = getItem(position)
        // A quarter-size request that serves as the thumbnail shown while the full image loads.
        val thumbnail = Glide.with(holder.binding.ivLanguage).asDrawable().sizeMultiplier(0.25f)
        Glide.with(holder.binding.ivLanguage).load(holder.item.language.imageRes).thumbnail(thumbnail).into(holder.binding.ivLanguage)
        holder.binding.text.text = holder.item.language.countryName
        holder.binding.check.setImageResource(if(holder.item.isCheck)R.drawable.ic_check_blue else R.drawable.ic_alert)
        holder.binding.root.background =
            if(holder.item.isCheck) ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_language_check)
            else ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_language_none)
    }

    companion object {
        // shared diff callback for all adapter instances: a row is its language, redrawn when its check changes
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageSelector>() {
            override fun areItemsTheSame(oldItem: LanguageSelector, newItem: LanguageSelector) = oldItem.language == newItem.language
            override fun areContentsTheSame(oldItem: LanguageSelector, newItem: LanguageSelector) = oldItem == newItem
        }
    }
}
