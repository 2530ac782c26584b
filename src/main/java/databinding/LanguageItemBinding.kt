package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout language_item: flag, name and check mark of one language row. */
class LanguageItemBinding(override val root: View, val ivLanguage: ImageView, val text: TextView, val check: ImageView) : BindingHolder {
    companion object {
        @JvmStatic
        fun bind(view: View): LanguageItemBinding =
            LanguageItemBinding(view, view.findViewById(R.id.ivLanguage), view.findViewById(R.id.text), view.findViewById(R.id.check))
    }
}
