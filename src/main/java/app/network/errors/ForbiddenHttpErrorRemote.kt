/*
 * An HttpFailure for forbidden requests, with an optional code, message and cause.
 */
package app.network.errors

internal data class ForbiddenHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpFailure()
