package soldebex

import app.media.adapters.SoundAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
import kotlinx.coroutines.delay

class SoundListCollector(private val shouldDelay: Boolean, private val fragment: SoldeBexFragment) {
    suspend operator fun invoke(sounds: List<SoundFile>) {
        // Pauses 300 ms before submitting only when shouldDelay is set.
        if (shouldDelay) delay(300L)
        val adapter = fragment.adapter.value as SoundAdapter
        // The refresh callback receives the same list that was submitted.
        adapter.submitList(sounds) { fragment.onSoundListRefreshed(sounds) }
    }
}
