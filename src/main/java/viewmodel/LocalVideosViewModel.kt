/*
 * Keeps the local videos in a state flow. loadLocalVideos starts a background job that is handed
 * this view model, and screens read the flow through the read-only videos.
 */
package viewmodel

import ads.core.launchOnIo
import androidx.lifecycle.ViewModel
import app.media.selection.loadLocalVideos
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** My videos: the recordings saved in DCIM/This Or That, newest first. */
class LocalVideosViewModel : ViewModel() {
  /**
   * Starts empty until the first load writes a list.
   */
  val videosState = MutableStateFlow<List<VideoLocal>>(emptyList())
  val videos = videosState.asStateFlow()

  fun loadLocalVideos() = launchOnIo(this) { loadLocalVideos(this@LocalVideosViewModel) }
}
