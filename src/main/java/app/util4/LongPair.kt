package app.util4

import java.io.Serializable

/**
 * Represents a 2-tuple, or pair.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 */
data class LongPair<out A, out B>(val first: A, val second: B) : Serializable {
    /**
     * Prints as (first, second), for example (1, null).
     */
    override fun toString(): String = "($first, $second)"
}
