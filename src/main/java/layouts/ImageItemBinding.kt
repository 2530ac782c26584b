package layouts

import android.widget.ImageView
import binding.BindingHolder

/** Binding of layout image_item: one image, the root itself. */
class ImageItemBinding(override val root: ImageView, val kind: Int) : BindingHolder {
    val image: ImageView get() = root
}
