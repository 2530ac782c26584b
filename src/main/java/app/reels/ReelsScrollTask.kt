/*
 * Runs a ReelsFragment step chosen by an action code: 0 and 1 both call handleBackPreview, 2 goes
 * back, and any other code calls ensureCurrentItemVisible. That function finds the videoAds entry
 * for the current video, matched by id or URL, and jumps the pager there without animation.
 */
package app.reels

import ads.core.goBack
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelsFragment

internal class ReelsScrollTask(
    private val fragment: ReelsFragment,
    private val action: Int,
) : java.lang.Runnable {
    override fun run() {
        when (action) {
            0 -> ReelsFragment.handleBackPreview(fragment)
            1 -> ReelsFragment.handleBackPreview(fragment)
            2 -> fragment.goBack()
            else -> ensureCurrentItemVisible(fragment)
        }
    }
}

internal fun ensureCurrentItemVisible(fragment: ReelsFragment) {
    var targetPosition = -1
    run {
        var index = 0
        fragment.videoAds.forEach { ads ->
            val video = ads.video
            // Matches the current video by id, or else by its URL
            val isTarget = ads.isVideoNotNull() &&
                (
                    video?.id == fragment.video.value.id || video?.videoUrl() ==
                        fragment.video.value.videoUrl()
                    )

            // No break, so the last match wins; with no match targetPosition stays -1.
            if (isTarget) {
                targetPosition = index
            }

            index++
        }
    }

    // -1 means no position chosen yet; the found index is stored so later calls reuse
    // currentPosition instead of searching again.
    if (fragment.currentPosition == -1) {
        fragment.currentPosition = targetPosition
        fragment.binding?.viewPager?.setCurrentItem(targetPosition, false)
    } else {
        fragment.binding?.viewPager?.setCurrentItem(fragment.currentPosition, false)
    }
}
