package app.result2

/**
 * A LoadResult that carries the loaded value.
 */
data class Success<out T>(@JvmField val value: T) : LoadResult<T>()
