package store

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The arguments of [fragment] for its ArgumentsLazy (kind 20 the share screen, 22 the sound list). */
class StoreProducer(private val fragment: Fragment, private val kind: Int) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
