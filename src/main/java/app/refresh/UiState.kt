package app.refresh

/**
 * What a screen shows; each screen's state implements it.
 */
interface UiState
