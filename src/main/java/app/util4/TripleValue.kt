package app.util4

import java.io.Serializable

/**
 * Represents a 3-tuple, triple of values
 * @property first First value.
 * @property second Second value.
 * @property third Third value.
 */
data class TripleValue<out A, out B, out C>(val first: A, val second: B, val third: C) : Serializable {
    /**
     * Prints as (first, second, third), for example (1, a, null).
     */
    override fun toString(): String = "($first, $second, $third)"
}
