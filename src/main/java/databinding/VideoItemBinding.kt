package databinding

import android.view.View
import binding.BindingHolder

/** Binding of layout video_item (a video cell); the holders read only its root. */
class VideoItemBinding(override val root: View) : BindingHolder {
    companion object {
        @JvmStatic
        fun bind(view: View): VideoItemBinding = VideoItemBinding(view)
    }
}
