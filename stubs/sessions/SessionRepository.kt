// Stand-ins for firebase-sessions' SessionDatastoreImpl and SessionSubscriber under invented names,
// used only by the library copies sessions/* and app.session.Dependency (firebase-sessions internals, which is not served; no app job reaches them): the members they name.
package sessions

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow

/** The sessions data store's flow of session data, and the latest value collected from it. */
class SessionRepository(val dataFlow: Flow<Any?>) {
    val currentSession = AtomicReference<Any?>()
}

/** A product that wants to hear of session changes. */
interface Subscriber
