package app.video.config

import blaze.player.VideoType

/** What kind of player [blaze.player.VideoManagerFactory] builds, and whether it loops. */
data class VideoConfig(val videoType: VideoType, val loopVideos: Boolean)
