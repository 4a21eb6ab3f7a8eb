// Stand-in for the video-stories kit's result type (not in the tree): a success with its value or
// an error with its domain, reason, message and cause, as the callers build them.
package com.ixsafen.blazesdk.shared.results

sealed class BlazeResult<out T> {
    data class Success<out T>(val value: T) : BlazeResult<T>()

    data class Error(
        val domain: ErrorDomain? = null,
        var reason: ErrorReason? = null,
        val message: String? = null,
        val cause: Throwable? = null,
    ) : BlazeResult<Nothing>()
}
