/*
 * Shows countdown choices as single text rows, one per CountdownSelector, with the selected row
 * drawn on a highlight drawable in white text. ListAdapter diffs each submitted list and rebinds
 * only the rows that changed. A tap on a row's text passes that row's item to the onSelect
 * callback, which the adapter gives to each view holder it creates.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import app.camera.CameraSelectionHandler
import databinding.CountdownItemBinding
import diff.ItemDiffCallback
import views.setTextColorRes
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

class CountdownAdapter(
    onSelect: CameraSelectionHandler,
) : ListAdapter<CountdownSelector, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {

    /**
     * Held as a plain function so each new CountdownViewHolder receives it when it is created.
     */
    val onSelect: (CountdownSelector) -> Unit = onSelect

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CountdownViewHolder

        val item = getItem(position) as CountdownSelector

        // The listener is replaced on every bind, so a recycled view always reports the item now
        // at its position.
        viewHolder.binding.text.setOnClickListener {
            viewHolder.onClickListener(item)
        }

        val text = viewHolder.itemView.context.getString(item.countDownItem.displayTime)

        viewHolder.binding.text.text = text

        // Both branches set the background, so a recycled row never keeps an earlier row's
        // highlight.
        if (item.isSelected) {
            viewHolder.binding.text.setBackgroundDrawable(
                ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.bg_countdown_select))
        } else {
            viewHolder.binding.text.setBackgroundDrawable(null)
        }

        viewHolder.binding.text.setTextColorRes(
            when (item.isSelected) {
                true -> R.color.white
                else -> R.color.colorText
            },
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout's root must itself be a MaterialTextView, or the cast below throws; that one
        // view serves as both the binding root and its text.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.countdown_item, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as MaterialTextView
        return CountdownViewHolder(
            CountdownItemBinding(textView, textView, 0),
            onSelect,
        )
    }
}
