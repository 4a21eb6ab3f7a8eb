/*
 * Player event that asks for playback to be set up for one media id.
 */
package app.brightcove.player

data class InitialisePlayer(val mediaId: String) : BrightcovePlayerEvent()
