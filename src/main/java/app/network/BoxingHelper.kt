package app.network

import app.result2.Failure
import app.result2.GenericError
import app.result2.LoadResult
import app.result2.Success
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one suspending request and boxes its outcome as a [LoadResult]: its value as [Success], a
 * thrown error as [Failure] of [GenericError] (the content loaders' callers tell only success
 * from failure). Cancellation is passed on.
 */
object BoxingHelper {
    suspend fun <T> safeCall(block: suspend () -> T): LoadResult<T> =
        try {
            Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(GenericError)
        }
}
