/*
 * On each call, builds one of three values for a SoldeBexFragment, picked by the fixed type; the
 * repository and the adapter are new instances every time.
 */
package soldebex

import app.media.adapters.SoundAdapter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
import app.media.SoundRepository
import app.dispatch2.DispatchLambda

// type 0: sound id argument, 1: repository, otherwise: the list adapter
class SoldeBexFactory(private val fragment: SoldeBexFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0    -> fragment.args.soundId
        1    -> SoundRepository(fragment.requireContext())
        else -> {
            // Any other type lands here, negatives included; the cast throws unless playerHolder
            // is a SoundRepository.
            SoundAdapter(DispatchLambda(fragment, 10), fragment.playerHolder as SoundRepository)
        }
    }
}
