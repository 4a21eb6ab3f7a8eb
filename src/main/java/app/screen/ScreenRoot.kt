package app.screen

/**
 * The data of the screen query: the screen, or null when the server has none.
 */
data class ScreenRoot(val screen: Screen?)
