package app.media.selection

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel

suspend fun loadSounds(viewModel: FilterViewModel, selectedSoundId: String) {
  val sounds = viewModel.dataSource.getSounds()
  val list = mutableListOf<SoundPresentationModel>()
  // The leading none entry is selected when the selected id is empty, so empty means no sound.
  list.add(SoundPresentationModel(isNoneSong = true, sound = null, selected = selectedSoundId.isEmpty()))
  list.addAll(sounds.map { SoundPresentationModel(sound = it, selected = it.id == selectedSoundId) })
  viewModel.soundsState.value = list
}
