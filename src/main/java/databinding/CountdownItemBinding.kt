package databinding

import android.view.View
import binding.BindingHolder
import com.google.android.material.textview.MaterialTextView

/** Binding of layout countdown_item: one text, the root itself (text and tvOption name it). */
class CountdownItemBinding(override val root: MaterialTextView, val tvOption: MaterialTextView, val kind: Int = 0) : BindingHolder {
    val text: MaterialTextView get() = tvOption

    companion object {
        @JvmStatic
        fun bind(view: View): CountdownItemBinding = CountdownItemBinding(view as MaterialTextView, view)
    }
}
