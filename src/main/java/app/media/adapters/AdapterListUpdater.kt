package app.media.adapters

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Forwards differ updates to the pager. Inserts and onChanged notify only the affected range.
 * Removals and moves refresh the whole adapter.
 */
class AdapterListUpdater(val adapter: HomePagerAdapter) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position, count)

    override fun onRemoved(position: Int, count: Int) = adapter.notifyDataSetChanged()

    override fun onChanged(position: Int, count: Int, payload: Any?) =
        adapter.notifyItemRangeChanged(position, count, payload)

    override fun onMoved(position: Int, count: Int) = adapter.notifyDataSetChanged()
}
