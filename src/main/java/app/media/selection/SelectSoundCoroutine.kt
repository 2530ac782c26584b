package app.media.selection

import ads.core.AppUtils
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel

suspend fun selectSound(viewModel: FilterViewModel, soundId: String) {
  val sounds = viewModel.dataSource.getSounds()
  val list = mutableListOf<SoundPresentationModel>()
  list.add(SoundPresentationModel(isNone = true, sound = null, isPlaying = soundId.isEmpty()))
  list.addAll(sounds.map { SoundPresentationModel(sound = it, isPlaying = it.id == soundId) })
  viewModel.soundsState.value = list
  // The none entry has a null sound and never matches, so an empty soundId starts no sound task.
  list.firstOrNull { it.sound?.id == soundId }?.let {
    AppUtils.launchOnIo(viewModel, EmojiRatingHost(viewModel, it.sound))
  }
}
