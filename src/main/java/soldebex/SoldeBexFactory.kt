package soldebex

import app.media.adapters.SoundAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
import app.media.SoundRepository

// type 0: sound id argument, 1: repository, otherwise: the list adapter
class SoldeBexFactory(private val fragment: SoldeBexFragment, private val type: Int) : () -> Any {
    /**
     * Each call builds a new object; any type other than 0 or 1 yields an adapter.
     */
    override fun invoke(): Any = when (type) {
        0    -> fragment.sharedViewModel.value.soundId
        1    -> SoundRepository(fragment.requireContext())
        else -> {
            val clickListener: SoundAdapter.OnClickListener =
                    { i, v, moved -> (fragment.view).withSoundListAdapter { x -> onSoundItemClicked(i, v, fragment.defaultIndex, moved, x) } }
            // The player holder must hold a SoundRepository, as type 1 produces, or this cast
            // throws.
            SoundAdapter(clickListener, fragment.playerHolder.value as SoundRepository)
        }
    }
}
