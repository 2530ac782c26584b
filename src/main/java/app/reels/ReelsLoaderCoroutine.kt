/*
 * Rebuilds the reels pager's list of videos and native-ad slots around the currently selected
 * video and submits it to the adapter's AsyncListDiffer. Videos come only from categories with id
 * 0; ad slots carry the "native_list" key and are added only when the stored ad config enables
 * that placement. The commit callback wraps a ReelsScrollTask with action 3, which moves the pager
 * to the current video.
 */
package app.reels

import ads2.CommitCallback
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.work.a_2
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoAds
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelsFragment

fun ReelsFragment.loadVideos(categories: List<Category>) {
    // An empty list returns before videoAds is cleared, so the previous items stay; a null adapter
    // likewise leaves everything unchanged.
    if (categories.isEmpty()) return

    adapter?.let { homePagerAdapter ->

        val videos = categories
            .filter { it.id == 0 }
            .flatMap { it.videos }

        videoAds.clear()

        val shouldShowAds = videos.isNotEmpty()

        val newItems = if (!shouldShowAds) {
            emptyList()
        } else {
            mutableListOf<VideoAds>().apply {
                val adConfigStore = a_2.d(requireActivity())

                val isAdEnabled = adConfigStore.hasConfig() &&
                    adConfigStore.config()?.placements?.get("native_list")?.enabled == true

                // If the current video is not among these videos, index is -1, nothing is added
                // and an empty list is submitted.
                val index = videos.indexOf(video.value)

                if (index != -1) {
                    for (i in 0 until index) {
                        // Before the current video, an ad goes ahead of videos[i] when its
                        // distance to index is a multiple of 4; with index 5 that is only
                        // videos[1].
                        if ((index - i) % 4 == 0 && isAdEnabled) {
                            add(
                                VideoAds(video = null, nativeKey = "native_list"),
                            )
                        }
                        add(
                            VideoAds(
                                video = videos[i],
                                nativeKey = null,
                            ),
                        )
                    }

                    for (i in index until videos.size) {
                        // From the current video on, ads go ahead of index+1 and then index+3,
                        // index+7, index+11 and so on; with index 5 that is videos[6], videos[8]
                        // and videos[12].
                        if ((i == index + 1 || (i - index + 1) % 4 == 0) &&
                            isAdEnabled
                        ) {
                            add(
                                element = VideoAds(
                                    video = null,
                                    nativeKey = "native_list",
                                ),
                            )
                        }
                        add(
                            element = VideoAds(
                                video = videos[i],
                                nativeKey = null,
                            ),
                        )
                    }
                }
            }
        }

        videoAds.addAll(elements = newItems)

        // A copy is submitted, so later clear and addAll calls on videoAds do not alter the list
        // the differ holds.
        @Suppress("UNCHECKED_CAST")
        (homePagerAdapter.items as AsyncListDiffer<VideoAds>).submitList(
            videoAds.toMutableList(),
            CommitCallback(ReelsScrollTask(this, 3), 5),
        )
    }
}
