/*
 * Passes each element of the flow, in order, to the suspending collector.
 */
package ui

import kotlinx.coroutines.flow.Flow

internal class CollectScope(
    private val source: Flow<Any?>,
    private val collector: suspend (Any?) -> Unit
) {
    suspend fun collectAll() = source.collect { collector(it) }
}
