/*
 * Receives each emitted list of other videos. It shows the progressBarOther spinner while the list
 * is empty and hides it once any video arrives, then hands the list to the fragment's adapter.
 */
package preview

import android.view.View
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment

class PreviewOtherListCollector(private val fragment: PreviewFragment) {

    suspend fun collect(videos: List<Video>) {
        val binding = fragment.binding!!
        binding.progressBarOther.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        fragment.adapter.submitList(videos)
    }

}
