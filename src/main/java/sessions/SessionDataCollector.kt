/*
 * Collects the repository's dataFlow with a z_2 collector bound to the repository, suspending
 * until the flow completes.
 */
package sessions

import app.dispatch2.z_2

internal class SessionDataCollector(private val repository: SessionRepository) {

    suspend fun collectData(): Unit =
        repository.dataFlow.collect(z_2(repository, 1))
}
