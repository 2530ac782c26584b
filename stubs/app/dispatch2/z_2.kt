// Stand-in for firebase-sessions' data-store collector under an invented name,
// used only by the library copies sessions/* and app.session.Dependency (firebase-sessions internals, which is not served; no app job reaches them): keeps each collected value as the repository's current session.
package app.dispatch2

import kotlinx.coroutines.flow.FlowCollector
import sessions.SessionRepository

class z_2(private val repository: SessionRepository, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        repository.currentSession.set(value)
    }
}
