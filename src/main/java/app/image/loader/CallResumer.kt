/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine. The OkHttp callbacks resume the
 * continuation, and the function form matches a cancellation handler that cancels the call.
 */
package app.image.loader

import kotlinx.coroutines.CancellableContinuation

class CallResumer(
    private val call: okhttp3.Call,
    private val continuation: CancellableContinuation<okhttp3.Response>,
    private val mode: Int
) : okhttp3.Callback, (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        try {
            // Any error thrown while cancelling is swallowed.
            call.cancel()
        } catch (throwable: Throwable) {
        }
    }

    override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
        // Failures on a call that was already cancelled aren't passed on.
        if (!call.isCanceled()) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        continuation.resumeWith(Result.success(response))
    }
}
