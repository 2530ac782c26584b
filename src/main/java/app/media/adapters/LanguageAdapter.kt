/*
 * Lists app languages as rows, each with a flag, a name and a check mark; the checked row gets its
 * own icon, text color and background. Taps travel from each LanguageViewHolder to the
 * DispatchLambda given at construction. submit rebuilds the list so that only the row at the given
 * index is checked, then lets the ListAdapter diff choose which rows to rebind. For example, with
 * three rows and index 1 the new flags are unchecked, checked, unchecked, and an index outside the
 * list leaves every row unchecked.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import app.state.ValueHolder
import app.dispatch2.DispatchLambda
import diff.ItemDiffCallback
import images.dispIcon
import layouts.LanguageItemBinding
import views.setTextColorRes

class LanguageAdapter(
    onLanguageClick: DispatchLambda,
) : ListAdapter<LanguageSelector, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Wraps the DispatchLambda in a plain function so it can be handed to each view holder.
     */
    val onLanguageClick: (LanguageSelector) -> Unit = { onLanguageClick(it) }

    /** The list as the tap handler reads it. */
    val differ = Differ()

    /**
     * Reads the adapter's currentList on each access, so it reflects the last list the ListAdapter
     * applied.
     */
    inner class Differ { val items: List<LanguageSelector> get() = currentList }

    /** Checks the row at [index] only. */
    fun submit(index: ValueHolder<Int>) = submitList(currentList.mapIndexed { i, item -> item.copy(isCheck = i == index.value) })

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<LanguageSelector>(3)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder

        val item = getItem(position) as LanguageSelector

        // Stored so the holder's click handler reports the row currently bound to it.
        viewHolder.item = item

        viewHolder.binding.flag.dispIcon(item.language.flag)

        viewHolder.binding.name.text = item.language.displayName

        // Icon, text color and background are all chosen from isCheck on each bind, so a recycled
        // row shows only its current item's state.
        viewHolder.binding.check.setImageResource(
            when (item.isCheck) {
                true -> R.drawable.ic_language_checked
                else -> R.drawable.ic_language_unchecked
            }
        )

        viewHolder.binding.name.setTextColorRes(
            when (item.isCheck) {
                true -> R.color.colorText
                else -> R.color.white
            }
        )

        viewHolder.binding.root.background =
            when (item.isCheck) {
                true -> ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.bg_language_selected)
                else -> ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.bg_language_unselected)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language_app, parent, false)
        // missingId tracks the child being looked up, so the exception names the first one absent,
        // checked in the order ivCheck, ivFlag, tvLanguageName.
        var missingId = R.id.ivCheck
        val checkIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCheck)
        if (checkIcon != null) {
            missingId = R.id.ivFlag
            val languageIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFlag)
            if (languageIcon != null) {
                missingId = R.id.tvLanguageName
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.tvLanguageName)
                if (name != null) {
                    // The root must be a RelativeLayout, or the cast throws.
                    return LanguageViewHolder(
                        LanguageItemBinding(view as RelativeLayout, checkIcon, languageIcon, name),
                        onLanguageClick,
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
