package app.media.selection

import kotlinx.coroutines.CoroutineScope

/** Reloads the sound list with [selectedSoundId] selected ("" = no sound). */
@Suppress("UNUSED_PARAMETER")
fun LoadSoundsCoroutine(viewModel: FilterViewModel, selectedSoundId: String, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    loadSounds(viewModel, selectedSoundId)
}
