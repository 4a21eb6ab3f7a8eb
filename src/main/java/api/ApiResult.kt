package api

/** Outcome of one call to the health data backend. */
sealed class ApiResult<out T>

class ApiSuccess<out T>(val value: T) : ApiResult<T>() {
    val data: T get() = value
}

class ApiFailure(val exception: Exception?) : ApiResult<Nothing>()
