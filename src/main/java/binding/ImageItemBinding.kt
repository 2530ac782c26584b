package binding

import android.view.LayoutInflater
import android.view.View
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout image_item: the empty backdrop of the onboarding router. */
class ImageItemBinding(override val root: View) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageItemBinding = ImageItemBinding(inflater.inflate(R.layout.image_item, null, false))
    }
}
