/*
 * Lists time limit options as selectable text chips. Tapping a chip sends its TimeLimitSelector to
 * the CameraSelectionHandler. Each item's selected flag decides its background and text colour, so
 * a new selection shows only after items with updated flags are submitted.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import app.camera.CameraSelectionHandler
import click.ClickCallback
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimitSelector
import databinding.CountdownItemBinding
import diff.ItemDiffCallback
import ui.ResultCompat

class TimeLimitAdapter(
    onClickCallback: CameraSelectionHandler
) :
    ListAdapter<TimeLimitSelector, TimeLimitViewHolder>(ItemDiffCallback(7)) {

    /**
     * CameraSelectionHandler is assignable to ClickCallback, so clicks reach it through that
     * interface.
     */
    val clickListener: ClickCallback = onClickCallback

    override fun onBindViewHolder(holder: TimeLimitViewHolder, position: Int) {
        holder.apply {
            val countdownSelect = getItem(position)
            binding.apply {
                // The listener is set on tvOption, not the row root, and it captures the item from
                // this bind. Rebinding the holder replaces it.
                tvOption.setOnClickListener { view ->
                    clickListener.onClick(
                        TimeLimitViewHolder.DEFAULT_POSITION,
                        model = countdownSelect,
                        sharedElement = view
                    )
                }
                // displayText is a string resource id, resolved with the row's context.
                val optionStr =
                    holder.itemView.context.getString(countdownSelect.timeLimit.displayText)
                tvOption.text = optionStr
                // Both branches must set or clear the background and colour, because recycled
                // holders keep the previous row's styling.
                if (countdownSelect.selected) {
                    tvOption.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.bg_countdown_select
                        )
                    )
                } else {
                    tvOption.setBackgroundDrawable(null)
                }

                if (countdownSelect.selected) {
                    ResultCompat.setTextColorRes(tvOption, R.color.white)
                } else {
                    ResultCompat.setTextColorRes(tvOption, R.color.colorText)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLimitViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.countdown_item, parent, false)
        return TimeLimitViewHolder(
            CountdownItemBinding.bind(view),
            clickListener
        )
    }
}
