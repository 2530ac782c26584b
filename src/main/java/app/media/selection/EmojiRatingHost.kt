package app.media.selection

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import kotlinx.coroutines.CoroutineScope

/** The job that applies [sound] (null: no sound) as the one the camera records with. */
@Suppress("FunctionName")
fun EmojiRatingHost(viewModel: FilterViewModel, sound: Sound?): suspend CoroutineScope.() -> Unit = {
  viewModel.soundSelection.value = sound
}
