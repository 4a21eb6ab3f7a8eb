/*
 * A RemoteFailure for user management, with an optional code, message and cause.
 */
package app.network.errors

internal data class UserManagementFailure(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : RemoteFailure()
