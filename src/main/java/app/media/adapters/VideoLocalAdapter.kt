/*
 * Lists locally stored videos as cards, each showing a rounded, blurred thumbnail loaded from the
 * file path and the video's date. Each bind formats the date and points the card's tap at the
 * current item. Creating a row checks the layout for its three required children before building a
 * VideoViewHolder.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import java.text.SimpleDateFormat
import java.util.Locale
import app.dispatch2.DispatchLambda
import bindings.VideoItemBinding
import diff.ItemDiffCallback
import images.loadPathWithRoundBlur

class VideoLocalAdapter(onVideoClick: DispatchLambda) :
    ListAdapter<VideoLocal, RecyclerView.ViewHolder>(ItemDiffCallback(4)) {

    /**
     * Wraps the DispatchLambda in a plain function for the view holders.
     */
    val onVideoClick: (VideoLocal) -> Unit = { onVideoClick(it) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoViewHolder
        val item = getItem(position) as VideoLocal
        viewHolder.binding.image.loadPathWithRoundBlur(item.path)
        // Uses a pattern of abbreviated month, two-digit day and four-digit year in the device's
        // default locale; any exception while formatting is printed and leaves the title blank
        // instead of failing the bind.
        val date = try {
            SimpleDateFormat(
                "MMM dd, yyyy",
                Locale.getDefault(),
            ).format(item.date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        viewHolder.binding.title.text = date
        // Reset on every bind so a recycled card reports the video now at its position.
        viewHolder.binding.card.setOnClickListener {
            viewHolder.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_local, parent, false)
        // missingId follows the lookup order card, ivThumb, tvDate, so the exception names the
        // first child missing; the root must also be a ConstraintLayout, or the cast throws.
        var missingId = R.id.card
        val strokeCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card)
        if (strokeCard != null) {
            missingId = R.id.ivThumb
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.ivThumb)
            if (image != null) {
                missingId = R.id.tvDate
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tvDate)
                if (title != null) {
                    return VideoViewHolder(
                        VideoItemBinding(view as ConstraintLayout, strokeCard, image, title, 1),
                        onVideoClick,
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
