package app.net.errors2

/**
 * What an HTTP client calls with an error it could not answer; [HttpErrorHandler] logs it.
 */
abstract class ErrorHandler {
    abstract fun onError(e: Throwable)
}
