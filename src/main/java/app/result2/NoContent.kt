package app.result2

/**
 * A ResultState: No content was found for the request.
 */
object NoContent : ResultState()
