package app.main

/**
 * The navigation events a screen's view model hands to its host.
 */
object ScreenFactory {
    /** Leave the screen for the one below it. */
    data object NavigateUp
}
