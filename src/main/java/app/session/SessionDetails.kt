/*
 * Immutable value holding a session's id, compared by value.
 */
package app.session

data class SessionDetails(
    val sessionId: String,
)
