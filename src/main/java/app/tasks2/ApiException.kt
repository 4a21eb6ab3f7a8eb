/*
 * Exception type for API failures, built from a Status as "code: message", or from a message, a
 * cause, both, or nothing.
 */
package app.tasks2

import com.google.android.gms.common.api.Status

open class ApiException : Exception {
    constructor(status: Status) : super("${status.statusCode}: ${status.statusMessage ?: ""}")

    constructor(message: String, i: Int) : super(message)
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
