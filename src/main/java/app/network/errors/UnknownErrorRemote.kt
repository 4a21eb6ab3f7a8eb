/*
 * Remote failure outside HttpFailure, with optional code, message and cause.
 */
package app.network.errors

data class UnknownErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : RemoteFailure()
