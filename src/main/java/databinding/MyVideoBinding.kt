/*
 * Wraps the saved-video layout, whose root is itself the RecyclerView, so recyclerView simply
 * returns root.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_my_video: the grid of saved videos. */
class MyVideoBinding(override val root: RecyclerView) : BindingHolder {
    val recyclerView get() = root

    companion object {
        /**
         * Pass attach false: with true, inflate returns parent and the cast is applied to it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            MyVideoBinding(inflater.inflate(R.layout.fragment_my_video, parent, attach) as RecyclerView)
    }
}
