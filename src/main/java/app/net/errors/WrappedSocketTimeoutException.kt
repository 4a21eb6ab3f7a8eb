/*
 * A SocketTimeoutException whose cause comes straight from the constructor argument.
 */
package app.net.errors

import java.net.SocketTimeoutException

internal class WrappedSocketTimeoutException(
    message: String,
    override val cause: Throwable?
) : SocketTimeoutException(message)
