/*
 * The sealed parent of the HTTP failures; its code parameter is not kept as a property.
 */
package app.network.errors

sealed class HttpFailure(
    code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : RemoteFailure()
