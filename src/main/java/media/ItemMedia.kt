package media

import screen.ScreenState

/** A callback told that a value has finished, with the screen's state at that point (app.init.NoOpListener). */
interface ItemMedia {
    fun onFinished(value: Any?, state: ScreenState)
}
