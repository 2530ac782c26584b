/*
 * Binds an inflated sound row by looking up its icon, name, info block, time text, play/pause icon
 * and progress bar under the root.
 */
package itembinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout sound_item: one row of the sound list. */
class SoundItemBinding(
    val root: LinearLayout,
    val ivSound: ImageView,
    val tvSound: TextView,
    val llInfo: View,
    val tvTime: TextView,
    val ivPlayPause: ImageView,
    val progressBar: ProgressBar
) {
    companion object {
        /**
         * The row's root must be a LinearLayout or the cast throws; unlike most bindings here,
         * this one is not a BindingHolder.
         */
        @JvmStatic
        fun bind(view: View) = SoundItemBinding(
            view as LinearLayout, view.findViewById(R.id.ivSound), view.findViewById(R.id.tvSound), view.findViewById(R.id.llInfo),
            view.findViewById(R.id.tvTime), view.findViewById(R.id.ivPlayPause), view.findViewById(R.id.progressBar)
        )
    }
}
