/*
 * Sealed, covariant root type for load outcomes, checked case by case by its users.
 */
package app.result2

sealed class LoadResult<out T>
