/*
 * Shows videos as rows built from video_item and bound with VideoItemBinding, the same binding
 * VideoGridAdapter uses. Both layouts therefore need the views that binding expects. Each bind
 * sets the heart, credit and caption texts, passes ivVideo and thumbnailUrl to
 * Analytics.loadImage, and wires the row tap.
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
import onboarding.VideoDiffCallback
import preview.VideoClickHandler

class VideoListAdapter(onClickCallback: VideoClickHandler) :
    ListAdapter<Video, VideoListViewHolder>(VideoDiffCallback(8)) {


    val clickListener: ClickCallback = onClickCallback

    override fun onBindViewHolder(holder: VideoListViewHolder, position: Int) {
        holder.apply {
            val video = getItem(position)
            binding.apply {
                root.setOnClickListener {

                    // Sends the Video captured at bind time, with its videoUrl as extra, to the
                    // VideoClickHandler. The position is always DEFAULT_POSITION.
                    clickListener.onClick(
                        VideoListViewHolder.DEFAULT_POSITION,
                        model = video,
                        sharedElement = root,
                        extra = video.videoUrl
                    )
                }
                tvHeart.text = video.heart
                tvCredit.text = video.credit
                tvCaption.text = video.caption

                Analytics.loadImage(ivVideo, video.thumbnailUrl)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false)
        return VideoListViewHolder(
            VideoItemBinding.bind(view),
            clickListener
        )
    }
}
