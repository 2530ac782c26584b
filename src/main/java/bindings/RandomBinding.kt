/*
 * Inflates view_random straight into a given parent and binds its random image view.
 */
package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout view_random, merged into its parent. */
class RandomBinding(override val root: ViewGroup) : BindingHolder {
    val ivRandom: ImageView = root.findViewById(R.id.ivRandom)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): RandomBinding {
            // Because the layout is attached to parent, the parent itself serves as the binding's
            // root, and ivRandom is looked up inside it.
            inflater.inflate(R.layout.view_random, parent)
            return RandomBinding(parent)
        }
    }
}
