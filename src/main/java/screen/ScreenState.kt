package screen

/** The state a screen is in when a callback (media.ItemMedia.onFinished) is told a value has finished. */
open class ScreenState
