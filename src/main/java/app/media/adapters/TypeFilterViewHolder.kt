package app.media.adapters

import androidx.recyclerview.widget.RecyclerView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import layouts.ImageItemBinding

/** A node of a battle bracket; filterType is the battle's type when the holder was made. */
class TypeFilterViewHolder(val binding: ImageItemBinding, val filterType: TypeFilter?) : RecyclerView.ViewHolder(binding.root)
