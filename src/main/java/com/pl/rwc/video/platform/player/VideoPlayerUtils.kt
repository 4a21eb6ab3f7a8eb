package com.pl.rwc.video.platform.player

import com.calbeto.adk.Player
import java.net.URI

/** Hands a video's media release to the player kit. */
object VideoPlayerUtils {

    /** Plays the release at [url]; an address that is no URL reaches the player's error listeners. */
    @Suppress("DEPRECATION")
    fun setMedia(player: Player, url: String) = player.playReleaseUrl(URI.create(url))
}
