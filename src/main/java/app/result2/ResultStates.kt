package app.result2

/**
 * A ResultState: The results to combine were not all loaded.
 */
object ResultStates : ResultState()
