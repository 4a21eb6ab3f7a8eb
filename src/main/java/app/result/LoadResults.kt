package app.result

import app.result2.LoadResult
import app.result2.Success

/** The loaded value of a [Success], else null (a failure gives null). */
fun <T> LoadResult<T>.getOrNull(): T? = (this as? Success<T>)?.value
