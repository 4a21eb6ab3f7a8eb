/*
 * A RemoteFailure for user activity data, with an optional code, message and cause.
 */
package app.network.errors

internal data class UserActivityDataFailure(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : RemoteFailure()
