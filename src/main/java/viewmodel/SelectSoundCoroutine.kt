package viewmodel

import app.media.selection.FilterViewModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import kotlinx.coroutines.CoroutineScope

/** The sound picker's V: the camera records with [sound] (null = no sound). */
@Suppress("UNUSED_PARAMETER")
fun SelectSoundCoroutine(viewModel: FilterViewModel, sound: Sound?, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.soundSelection.value = sound
}
