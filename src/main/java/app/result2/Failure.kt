/*
 * Failed LoadResult variant carrying the ResultState that describes the error.
 */
package app.result2

data class Failure<out T>(@JvmField val error: ResultState) : LoadResult<T>()
