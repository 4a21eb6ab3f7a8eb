/*
 * Wraps a session id as a value type: two instances are equal exactly when their sessionId strings
 * are equal.
 */
package session

class SessionDetails constructor(
    val sessionId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false

        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from sessionId alone, which matches equals.
        return sessionId.hashCode()
    }

    override fun toString(): String {
        return "SessionDetails(sessionId=${sessionId})"
    }
}
