/*
 * Binds an already inflated video row, looking up its thumbnail and three texts by id under view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout video_item: a video's thumbnail, caption, credit and hearts. */
class VideoItemBinding(override val root: View, val ivVideo: ImageView, val tvCaption: TextView, val tvCredit: TextView, val tvHeart: TextView) : BindingHolder {
    companion object {
        /**
         * All four ids must be found under view, otherwise the non-null constructor parameters
         * throw.
         */
        @JvmStatic
        fun bind(view: View): VideoItemBinding =
            VideoItemBinding(view, view.findViewById(R.id.ivVideo), view.findViewById(R.id.tvCaption), view.findViewById(R.id.tvCredit), view.findViewById(R.id.tvHeart))
    }
}
