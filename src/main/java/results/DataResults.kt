package results

import result.DataResult
import result.Failure
import result.RequestError
import result.Success

/** The loaded data; a failure throws, with the request's own exception where there is one. */
fun <T> DataResult<T>.getOrThrow(): T = when (this) {
    is Success -> data
    is Failure -> throw ((error as? RequestError)?.cause ?: IllegalStateException(error.toString()))
}
