/*
 * Data class for an HTTP service-unavailable failure with optional code, message and cause.
 */
package app.network.errors

data class ServiceUnavailableHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : HttpFailure()
