package app.screen

/** The state of a screen that can be finished (CallbackDispatcher 11 and 12 toggle it). */
data class ScreenState(val isFinished: Boolean = false)
