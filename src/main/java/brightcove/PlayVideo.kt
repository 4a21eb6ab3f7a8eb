package brightcove

import app.brightcove.player.BrightcovePlayerEvent

/**
 * Resumes a player that was playing.
 */
object PlayVideo : BrightcovePlayerEvent()
