package app.result2

/**
 * A ResultState: The request failed for an unspecified reason.
 */
object GenericError : ResultState()
