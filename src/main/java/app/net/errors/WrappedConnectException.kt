/*
 * A ConnectException that carries an IOException cause, reported through the overridden cause
 * property.
 */
package app.net.errors

import java.io.IOException
import java.net.ConnectException

internal class WrappedConnectException(
    message: String,
    cause: IOException?
) : ConnectException(message) {
    override val cause: Throwable? = cause
}
