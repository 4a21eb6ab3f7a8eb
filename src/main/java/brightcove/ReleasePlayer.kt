package brightcove

import app.brightcove.player.BrightcovePlayerEvent

/**
 * Frees the player when its screen goes away.
 */
object ReleasePlayer : BrightcovePlayerEvent()
