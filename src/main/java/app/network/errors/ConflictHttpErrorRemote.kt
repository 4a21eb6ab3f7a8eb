/*
 * An HttpFailure for conflicts, with an optional code, message and cause.
 */
package app.network.errors

internal data class ConflictHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpFailure()
