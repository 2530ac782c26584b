package adapters

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video

/** A trending page's placeholders while its list loads: none yet ([videos] empty). */
class VideoLoadingAdapter {
    val videos: List<Video> = emptyList()
}

/** A trending page with no videos: its empty view says so. */
class VideoEmptyAdapter
