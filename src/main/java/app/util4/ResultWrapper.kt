package app.util4

import java.io.Serializable

/**
 * value holds either the success value itself or a FailureResult. A success value that is itself a
 * FailureResult reads as a failure.
 */
class ResultWrapper <out T> @PublishedApi internal constructor(
    @PublishedApi internal val value: Any?
) : Serializable {

    /**
     * Returns the failure's own string if [value] is a [FailureResult],
     * otherwise a string `Success(v)` where `v` is a string representation of the value.
     */
    override fun toString(): String =
        when (value) {
            is FailureResult -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    override fun equals(other: Any?): Boolean = other is ResultWrapper<*> && value == other.value

    /**
     * A null success value hashes to 0.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0

    companion object {
        /**
         * Returns the encapsulated [Throwable] if [value] is a [FailureResult], or `null` otherwise.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is FailureResult -> value.exception
                else -> null
            }
    }
}
