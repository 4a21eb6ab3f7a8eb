package app.network.errors

/**
 * An HttpFailure for unprocessable entities, with an optional code, message and cause.
 */
internal data class UnprocessableEntityHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : HttpFailure()
