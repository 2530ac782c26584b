package app.media.selection

import androidx.lifecycle.ViewModel
import app.camera.state.CameraState
import app.record.RecordIdle
import app.filter.source.DataSource
import app.filter.source.LocalDataSource
import ads.core.launchOnIo
import ads.core.launchOnMain
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoRecordState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each mutable flow is exposed read-only through its paired StateFlow.
 */
class FilterViewModel(val dataSource: DataSource, val localDataSource: LocalDataSource) : ViewModel() {
  val filterState = MutableStateFlow<CameraState>(CameraState.Initial)
  val filterStateFlow = filterState.asStateFlow()
  val soundsState = MutableStateFlow<List<SoundPresentationModel>>(emptyList())
  val soundsFlow = soundsState.asStateFlow()
  val selectedFilterState = MutableStateFlow<Filter?>(null)
  val selectedFilterFlow = selectedFilterState.asStateFlow()
  /**
   * The Boolean records whether the list came from the initial load.
   */
  val filterListState = MutableStateFlow(Pair(emptyList<Filter>(), true))
  val filterListFlow = filterListState.asStateFlow()
  /** The sound the camera records with; null is no sound. */
  val soundSelection = MutableStateFlow<Sound?>(null)
  /** The camera's recording: idle, started or failed. */
  val cameraState = MutableStateFlow<VideoRecordState>(RecordIdle)
  val videoState = MutableStateFlow<VideoLocal?>(null)
  val videoFlow = videoState.asStateFlow()

  val confirmState = MutableStateFlow(true)
  val reloadState = MutableStateFlow(true)

  /** The picker's list: the filters, the one marked selected, and whether it is the first load. */
  val listFilter get() = filterListFlow

  fun setConfirmState(confirm: Boolean) {
    confirmState.value = confirm
  }

  /** Marks [filterId] selected in the picker's list without applying it. */
  fun selectFilterCopyCoroutine(isInitial: Boolean, filterId: String) {
    launchOnMain(this) { selectFilterCopy(this@FilterViewModel, isInitial, filterId) }
  }

  /** Applies the picked filter to the camera; with none picked the camera keeps its filter. */
  fun loadFilterById(filter: Filter?) {
    filter?.let { launchOnIo(this, ApplyFilterCoroutine(this, it)) }
  }

  fun selectFilter(filterId: String) {
    // A non-empty cached list is searched directly, and an unknown id does nothing; an empty list
    // is reloaded on main, which also applies the match.
    val filters = filterListFlow.value.first
    if (filters.isNotEmpty()) filters.firstOrNull { it.id == filterId }?.let {
      launchOnIo(this, ApplyFilterCoroutine(this, it))
    } else launchOnMain(this) { app.media.selection.selectFilter(this@FilterViewModel, false, filterId) }
  }
  fun selectSound(soundId: String) {
    val sounds = soundsFlow.value
    // The loaders always add the none entry, so the sound list is reloaded only before the first
    // load.
    if (sounds.isNotEmpty()) sounds.firstOrNull { it.sound?.id == soundId }?.let {
      launchOnIo(this, EmojiRatingHost(this, it.sound))
    } else launchOnMain(this) { app.media.selection.selectSound(this@FilterViewModel, soundId) }
  }
}
