/*
 * Inflates one trending category page and keeps its grid and empty view; the alias at the end lets
 * code written against the other binding name use the same class.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** Binding of layout fragment_item_trending: one category's video grid and its empty text. */
class ItemTrendingBinding(override val root: View, val recyclerView: RecyclerView, val emptyView: View) : BindingHolder {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemTrendingBinding {
            // With attach true, inflate returns parent rather than the page, so root and both
            // lookups then cover the parent's whole tree.
            val view = inflater.inflate(R.layout.fragment_item_trending, parent, attach)
            return ItemTrendingBinding(view, view.findViewById(R.id.recyclerView), view.findViewById(R.id.emptyView))
        }
    }
}

typealias FragmentItemTrendingBinding = ItemTrendingBinding
