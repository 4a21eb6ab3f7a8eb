/*
 * A RemoteFailure, not an HttpFailure, for an empty response body, with an optional code.
 */
package app.network.errors

internal data class EmptyResponseBodyErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : RemoteFailure()
