/*
 * Pairs a coroutine Mutex with an optional h_2 subscriber, and compares and hashes the two
 * together.
 */
package session

import kotlinx.coroutines.sync.Mutex
import om.h_2


class Dependency(
    val mutex: Mutex,
) {
    /**
     * This is mutable but part of equals and hashCode, so set it before using the object as a hash
     * key.
     */
    var subscriber: h_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dependency) return false

        if (mutex != other.mutex) return false
        if (subscriber != other.subscriber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mutex.hashCode()
        result = 31 * result + (subscriber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Dependency(mutex=${mutex}, subscriber=${subscriber})"
    }
}
