/*
 * Collects each emitted list of sound models, submits it to the fragment's adapter, and passes a
 * callback that reports the refresh to the fragment.
 */
package soldebex

import app.media.adapters.SoundAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
import kotlinx.coroutines.delay
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel

class SoundListCollector(private val shouldDelay: Boolean, private val fragment: SoldeBexFragment, continuation: Any?) : suspend (List<SoundPresentationModel>) -> Unit {
    override suspend fun invoke(sounds: List<SoundPresentationModel>) {
        if (shouldDelay) delay(300L)
        // Read after the optional delay, so the adapter the fragment holds at that moment is used.
        val adapter = fragment.adapter
        adapter.submitList(sounds) { fragment.onSoundListRefreshed(sounds) }
    }
}
