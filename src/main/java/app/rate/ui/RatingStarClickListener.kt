/*
 * Turns each child tagged "rate" in a view group into a clickable rating star and plays a
 * staggered intro pulse across the stars. The constructor renumbers the stars' view IDs to 0, 1, 2
 * and so on, so onClick reads a star's position from its ID, and pulses keeps each star's
 * ScaleAnimRunnable at the same index. A click cancels every pulse, updates the selected states
 * and reports the 1-based rating to host, which must be assigned after construction. A non-zero
 * flag selects stars cumulatively for an ApplicationRatingBar, while flag 0 selects one emoji for
 * an EmojiRatingBar.
 */
package app.rate.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bg.common.rate.ApplicationRatingBar
import com.bg.common.rate.EmojiRatingBar
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

class RatingStarClickListener(viewGroup: ViewGroup, private val flag: Int): View.OnClickListener {
    val stars = ArrayList<View>()
    // Each star's intro pulse, so a click can drop the ones not yet started.
    private val pulses = ArrayList<Runnable>()

    init {
        when(flag) {
            1->{
                var startDelay = 0
                // Children without the tag are skipped, so star indexes count only tagged
                // children.
                for (i in 0 until viewGroup.childCount) {
                    val child = viewGroup.getChildAt(i)
                    if ("rate" == child.tag) {
                        if (child is ImageView) {
                            child.setImageResource(R.drawable.ic_star_selected)
                        }
                        // This overwrites any layout ID, so the star can no longer be found by its
                        // original ID.
                        child.id = stars.size
                        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        child.isSelected = false
                        child.setOnClickListener(this)
                        stars.add(child)
                        // Each pulse starts 100 ms after the last: five stars start at 0, 100,
                        // 200, 300 and 400 ms.
                        child.postDelayed(ScaleAnimRunnable(child, flag).also { pulses.add(it) }, startDelay.toLong())
                        startDelay += 100
                    }
                }
            }
            else->{
                var startDelay = 0
                for (i in 0 until viewGroup.childCount) {
                    val child = viewGroup.getChildAt(i)
                    if ("rate" == child.tag) {
                        if (child is ImageView) {
                            // With flags other than 1 the look comes from a selector background,
                            // which follows isSelected.
                            child.setBackgroundResource(R.drawable.ic_rating_star_selector)
                        }
                        child.id = stars.size
                        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        child.isSelected = false
                        child.setOnClickListener(this)
                        stars.add(child)
                        child.postDelayed(ScaleAnimRunnable(child, flag).also { pulses.add(it) }, startDelay.toLong())
                        startDelay += 100
                    }
                }
            }
        }
    }

    /**
     * While host is null, clicks still update the stars but report no rating.
     */
    var host: Any? = null

    override fun onClick(v: View) {
        when {
            flag != 0 ->{
                val clickedId = v.id
                // stars and pulses were filled together, so index i refers to the same star in
                // both.
                for (i in stars.indices) {
                    // Stops a running or queued intro pulse, whose end listener would otherwise
                    // clear isSelected.
                    stars[i].removeCallbacks(pulses[i])
                    stars[i].clearAnimation()
                    // Cumulative fill: clicking the star with id 2 selects ids 0 to 2 and reports
                    // a rating of 3.
                    stars[i].isSelected = i <= clickedId
                }
                host?.let {
                    val host = it as ApplicationRatingBar
                    host.currentRating = clickedId + 1
                    host.onRateListener?.invoke(clickedId + 1)
                }
            }

            else ->{
                val clickedId = v.id
                for (i in stars.indices) {
                    stars[i].removeCallbacks(pulses[i])
                    stars[i].clearAnimation()
                    // Only the clicked emoji stays selected, and the reported rating is its id
                    // plus one.
                    stars[i].isSelected = i == clickedId
                }
                host?.let {
                    val host = it as EmojiRatingBar
                    host.currentRating = clickedId + 1
                    host.onRateListener?.invoke(clickedId + 1)
                }
            }
        }
    }
}
