/*
 * Remote timeout failure carrying optional message and cause but no code.
 */
package app.network.errors

data class TimeoutErrorRemote(
    override val message: String? = null,
    override val cause: Exception? = null,
) : RemoteFailure()
