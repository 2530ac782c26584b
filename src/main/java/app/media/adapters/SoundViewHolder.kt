/*
 * Draws one sound row and keeps it in step with the preview state held by SoundRepository. Each
 * holder adds itself once to media.listeners as a PreviewListener. updateViews then reads the
 * bound model and media.previewData and sets icons, colours, texts and the progress bar from them.
 * The model must be set before updateViews runs, because it does nothing while the model is null.
 */
package app.media.adapters

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import click.ClickCallback
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoldeBexPreviewData
import itembinding.SoundItemBinding
import media.PreviewListener
import app.media.RecordingTimer
import app.media.SoundRepository
import ui.ResultCompat

class SoundViewHolder(
    val binding: SoundItemBinding,
    val clickListener: ClickCallback,
    val media: SoundRepository
) :
    RecyclerView.ViewHolder(binding.root), PreviewListener {
    var model: SoundPresentationModel? = null
    /**
     * Copy of media.previewData taken at the start of each updateViews call.
     */
    var previewData: SoldeBexPreviewData? = null


    init {
        // The contains check keeps this holder from appearing twice in the shared listener list.
        media.listeners.apply {
            if (!contains(this@SoundViewHolder)) add(this@SoundViewHolder)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun updateViews() {
        // With no model, it returns early and leaves the views as they were last drawn.
        val item = model ?: return
        previewData = media.previewData
        val context = itemView.context

        if (item.selected) {
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_video_selected_frame)
        } else {
            binding.root.background = null
        }

        binding.tvTime.isGone = item.isNoneSong
        binding.ivPlayPause.isGone = item.isNoneSong
        binding.llInfo.isGone = item.isNoneSong
        // Only the previewed row that is loading shows the progress bar (set again below).
        binding.progressBar.isVisible = false


        // Reads model at click time rather than bind time, so the click reports whatever model the
        // holder has then. The position argument is always DEFAULT_POSITION, not the adapter
        // position.
        binding.root.setOnClickListener {
            clickListener.onClick(
                DEFAULT_POSITION,
                model,
                binding.root,
                extra = binding.llInfo
            )
        }


        if (item.isNoneSong) {
            binding.apply {
                ivSound.setImageResource(R.drawable.ic_microphone_off)
                tvSound.text = context.getString(R.string.no_sound)

            }

        } else {
            binding.tvSound.text = model?.sound?.name
            val duration = model?.sound?.duration ?: 0L

            // The play icon, white name, white tint and plain duration are set first for every
            // real sound. This way a recycled holder drops any red pause state left from another
            // row, and the preview branch below overrides them when needed.
            binding.apply {
                ivSound.setImageResource(R.drawable.ic_3d_play)
                ResultCompat.setTextColorRes(tvSound, R.color.white)

                ivPlayPause.setImageResource(R.drawable.ic_play_id_small)
                ivPlayPause.context?.let {
                    ivPlayPause.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            R.color.white
                        )
                    )
                }
                tvTime.text = RecordingTimer.format(duration)

                // A row matches the preview only when the ids are equal. If previewData is null,
                // the left side is null, so the branch runs only when the sound id is also null.
                if (previewData?.songId == model?.sound?.id) {
                    // While the preview is loading, the play/pause icon gives way to the progress
                    // bar.
                    ivPlayPause.isGone = previewData?.isLoading ?: false
                    progressBar.isVisible = previewData?.isLoading ?: false

                    if (previewData?.isPlaying == true) {
                        ivSound.setImageResource(R.drawable.ic_3d_pause)
                        ResultCompat.setTextColorRes(tvSound, R.color.red)

                        ivPlayPause.setImageResource(R.drawable.ic_pause_id_small)
                        ivPlayPause.context?.let {
                            ivPlayPause.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    it,
                                    R.color.red
                                )
                            )
                        }

                        // Shows the elapsed preview progress beside the total duration, and a
                        // missing progress is read as 0.
                        tvTime.text = context.getString(
                            R.string.text_full_time_preview_record,
                            RecordingTimer.format(previewData?.progress ?: 0L),
                            RecordingTimer.format(duration)

                        )
                    }
                } else {
                    // Rows not being previewed show only the total duration (set above).
                    ivPlayPause.setImageResource(R.drawable.ic_play_id_small)
                }


            }
        }

    }

}
