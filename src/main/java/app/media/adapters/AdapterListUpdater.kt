package app.media.adapters

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Forwards differ updates to the pager. onInserted and onChanged notify only the affected range;
 * onRemoved and onMoved refresh the whole adapter.
 */
class AdapterListUpdater(val adapter: HomePagerAdapter) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeChanged(position, count)

    override fun onRemoved(position: Int, count: Int) = adapter.notifyDataSetChanged()

    override fun onChanged(position: Int, count: Int, payload: Any?) =
        adapter.notifyItemRangeChanged(position, count, payload)

    override fun onMoved(position: Int, count: Int) = adapter.notifyDataSetChanged()
}
