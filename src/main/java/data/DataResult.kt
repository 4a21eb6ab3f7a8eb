package data

/**
 * The outcome of a data load: its data, or the error that stopped it.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()

    data class Failure(val error: DataError) : DataResult<Nothing>()
}
