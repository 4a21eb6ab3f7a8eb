package app.result2

/**
 * A ResultState: The data loaded but held nothing to show.
 */
object EmptyState : ResultState()
