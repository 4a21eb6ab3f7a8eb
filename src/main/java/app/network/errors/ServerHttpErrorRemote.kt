/*
 * Data class for an HTTP server failure with optional code, message and cause.
 */
package app.network.errors

data class ServerHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : HttpFailure()
