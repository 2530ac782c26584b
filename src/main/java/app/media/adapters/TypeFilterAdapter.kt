/*
 * Shows the images of a Graph's nodes, one row per node, where each node's data is an image source
 * string. Strings that start with "Default" (case-sensitive) show a built-in drawable picked by
 * the holder's filter type, and any other string is loaded through disp.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import graph.Graph
import images.disp
import layouts.ImageItemBinding
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

class TypeFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning items or filterType does not notify the RecyclerView; a null graph shows no rows.
     */
    var items: Graph? = null

    var filterType: TypeFilter? = null

    override fun getItemCount() = items?.nodes?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TypeFilterViewHolder
        // The cast throws if a node's data is null or is not a String.
        val item = items?.getNode(position)?.data as String
        if (item.startsWith("Default", false)) {
            viewHolder.binding.image.setImageResource(
                viewHolder.filterType?.let {
                    when (it) {
                        TypeFilter.BATTLE_2 -> R.drawable.ic_default_battle_2
                        else -> R.drawable.ic_default_battle
                    }
                } ?: R.drawable.ic_default_battle)
        } else {
            viewHolder.binding.image.disp(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false)
            ?: throw NullPointerException("rootView")
        // filterType is copied into each holder when it is created, so a later change reaches only
        // holders created afterwards.
        return TypeFilterViewHolder(
            ImageItemBinding(view as ImageView, 1),
            filterType
        )
    }
}
