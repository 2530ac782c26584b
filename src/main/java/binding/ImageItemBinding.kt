package binding

import android.view.LayoutInflater
import android.view.View
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout ob_parent_backdrop: the empty backdrop of the onboarding router. */
class ImageItemBinding(override val root: View) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageItemBinding = ImageItemBinding(inflater.inflate(R.layout.ob_parent_backdrop, null, false))
    }
}
