package app.refresh

/**
 * An event that a view model sends to its screen.
 */
interface UiEvent
