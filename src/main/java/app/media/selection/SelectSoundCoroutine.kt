/*
 * Fetches the sounds and publishes them after a leading none entry, which is selected when soundId
 * is empty. It then starts EmojiRatingHost on the IO dispatcher for the sound with that id.
 */
package app.media.selection

import ads.core.launchOnIo
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel

suspend fun selectSound(viewModel: FilterViewModel, soundId: String) {
  val sounds = viewModel.dataSource.getSounds()
  val list = mutableListOf<SoundPresentationModel>()
  list.add(SoundPresentationModel(isNoneSong = true, sound = null, selected = soundId.isEmpty()))
  list.addAll(sounds.map { SoundPresentationModel(sound = it, selected = it.id == soundId) })
  viewModel.soundsState.value = list
  // The none entry's sound is null, so it never matches here; only a real sound with this id is
  // passed on.
  list.firstOrNull { it.sound?.id == soundId }?.let {
    launchOnIo(viewModel, EmojiRatingHost(viewModel, it.sound))
  }
}
