/*
 * Shows a list of sound rows, each drawn by a SoundViewHolder that shares one click callback and
 * one SoundRepository. Binding hands the row's model to the holder and then asks it to redraw, and
 * list changes are diffed with a single shared ItemDiffCallback.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import click.ClickCallback
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import app.dispatch2.DispatchLambda
import itembinding.SoundItemBinding
import app.media.SoundRepository
import diff.ItemDiffCallback

class SoundAdapter(
    onClickCallback: DispatchLambda,
    val media: SoundRepository
) :
    ListAdapter<SoundPresentationModel, SoundViewHolder>(DIFF_CALLBACK) {

    /**
     * DispatchLambda is usable as a ClickCallback here, so every holder reports clicks to this
     * same callback.
     */
    val clickListener: ClickCallback = onClickCallback

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        holder.apply {
            model = getItem(position)
            updateViews()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sound_item, parent, false)
        return SoundViewHolder(
            SoundItemBinding.bind(view),
            clickListener,
            media
        )
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<SoundPresentationModel>(6)
    }
}
