/*
 * Lists the "This Or That" folder under DCIM and wraps each file's path and last-modified time as
 * a VideoLocal. It publishes them sorted by MultiTypeComparator; a null listFiles result, as for a
 * missing folder, publishes an empty list.
 */
package app.media.selection

import app.ui.MultiTypeComparator
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal
import android.os.Environment
import viewmodel.LocalVideosViewModel
import java.io.File

suspend fun loadLocalVideos(viewModel: LocalVideosViewModel) {
  val listFiles = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/This Or That").listFiles()
  val videos = listFiles?.map {
    VideoLocal(it.path, it.lastModified())
  } ?: emptyList()
  viewModel.videosState.value = videos.sortedWith(MultiTypeComparator(9))
}
