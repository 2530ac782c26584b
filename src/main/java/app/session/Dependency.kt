/*
 * Pairs a coroutine Mutex with a reassignable Subscriber that starts out null.
 */
package app.session

import kotlinx.coroutines.sync.Mutex
import sessions.Subscriber

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null,
)
