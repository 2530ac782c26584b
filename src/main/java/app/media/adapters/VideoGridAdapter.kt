/*
 * Shows videos in a grid built from video_grid_item and bound with VideoItemBinding, so that
 * layout needs the views the binding expects. Each row shows heart, credit and caption texts plus
 * the thumbnail. A tap sends the Video and its videoUrl to the DispatchLambda callback. Callers of
 * update must pass only Video elements: the cast is unchecked, so a wrong element fails only when
 * a row reads it.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import click.ClickCallback
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import ads.core.Analytics
import databinding.VideoItemBinding
import app.dispatch2.DispatchLambda
import onboarding.VideoDiffCallback

class VideoGridAdapter(onClickCallback: DispatchLambda) :
    ListAdapter<Video, VideoGridViewHolder>(VideoDiffCallback(9)) {
    val clickListener: ClickCallback = onClickCallback

    /** Replaces the grid's videos with [list]. */
    @Suppress("UNCHECKED_CAST")
    fun update(list: List<*>) = submitList(list as List<Video>)

    override fun onBindViewHolder(holder: VideoGridViewHolder, position: Int) {
        holder.apply {
            val video = getItem(position)
            binding.apply {
                root.setOnClickListener {
                    // The position argument is always DEFAULT_POSITION, and the tapped Video is
                    // the one captured at bind time.
                    clickListener.onClick(
                        VideoGridViewHolder.DEFAULT_POSITION,
                        model = video,
                        sharedElement = root,
                        extra = video.videoUrl
                    )
                }
                tvHeart.text = video.heart
                tvCredit.text = video.credit
                tvCaption.text = video.caption

                // Passes ivVideo and thumbnailUrl to Analytics.loadImage for the row picture.
                Analytics.loadImage(ivVideo, video.thumbnailUrl)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoGridViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_grid_item, parent, false)
        return VideoGridViewHolder(
            binding = VideoItemBinding.bind(view),
            clickListener = clickListener
        )
    }
}
