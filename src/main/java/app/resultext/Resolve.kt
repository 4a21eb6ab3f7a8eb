package app.resultext

import app.result2.Failure
import app.result2.LoadResult
import app.result2.ResultState
import app.result2.Success

/** The loaded value of a [Success]; a [Failure] hands its error to [onFailure] and gives null. */
inline fun <T> LoadResult<T>.resolve(onFailure: (ResultState) -> Unit): T? = when (this) {
    is Success -> value
    is Failure -> {
        onFailure(error)
        null
    }
}
