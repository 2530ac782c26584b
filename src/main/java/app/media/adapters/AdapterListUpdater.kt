package app.media.adapters

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Forwards differ updates to the pager. a and onChanged notify only the affected range. b and d
 * refresh the whole adapter.
 */
class AdapterListUpdater(val adapter: HomePagerAdapter) : ListUpdateCallback {

    override fun a(position: Int, count: Int) = adapter.notifyItemRangeChanged(position, count)

    override fun b(position: Int, count: Int) = adapter.notifyDataSetChanged()

    override fun onChanged(position: Int, count: Int, payload: Any?) =
        adapter.notifyItemRangeChanged(position, count, payload)

    override fun d(position: Int, count: Int) = adapter.notifyDataSetChanged()
}
