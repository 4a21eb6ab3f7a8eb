package app.result2

/**
 * A ResultState: The loaded items could not be read.
 */
object FailureReason : ResultState()
