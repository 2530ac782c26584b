/*
 * Runs CollectScope over the flow only while the owner is at least STARTED. repeatOnLifecycle
 * restarts collection on each return to STARTED, cancels it below that state, and suspends until
 * destruction.
 */
package ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val collector: suspend (Any?) -> Unit
) {
    suspend fun collect() {
        val lifecycle = owner.lifecycle
        // An owner that is already destroyed returns at once.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectScope(flow, collector).collectAll()
        }
    }
}
