package result

/** The outcome of a load: its [Success.data], or the [Failure.error] that stopped it. */
sealed class DataResult<out T>

data class Success<out T>(val data: T) : DataResult<T>()

data class Failure(val error: DataError) : DataResult<Nothing>()

/** Why a load failed. */
sealed class DataError

/** The answer held nothing to show. */
data object NoDataError : DataError()

/** The request failed: the server's answer or the exception that stopped it. */
data class RequestError(val cause: Throwable) : DataError()
