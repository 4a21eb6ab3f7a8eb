package brightcove

import app.brightcove.player.BrightcovePlayerEvent

/**
 * Keeps the player's position when its screen stops.
 */
object SavePlayerPosition : BrightcovePlayerEvent()
