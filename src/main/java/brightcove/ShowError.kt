package brightcove

import app.brightcove.player.BrightcovePlayerEvent

/**
 * Asks the screen to show the video error.
 */
object ShowError : BrightcovePlayerEvent()
