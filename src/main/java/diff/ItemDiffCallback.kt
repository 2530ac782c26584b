/*
 * Tells DiffUtil whether two items are one row, using a key picked by kind or plain equals, and
 * always compares contents by equals.
 */
package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimitSelector

/** The lists' diff by kind: 1 countdown rows, 2 filter cards and 7 time-limit rows are the same row by their item. */
class ItemDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Casts follow kind, so kind must match T or a ClassCastException follows.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        1 -> (oldItem as CountdownSelector).countDownItem == (newItem as CountdownSelector).countDownItem
        2 -> (oldItem as Filter).id == (newItem as Filter).id
        // Two sounds with null sound count as the same row.
        6 -> (oldItem as SoundPresentationModel).sound?.id == (newItem as SoundPresentationModel).sound?.id
        7 -> (oldItem as TimeLimitSelector).timeLimit == (newItem as TimeLimitSelector).timeLimit
        else -> oldItem == newItem
    }

    /**
     * Example: a Filter with the same id but changed fields is rebound in place.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
