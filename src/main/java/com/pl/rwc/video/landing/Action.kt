package com.pl.rwc.video.landing

/** What the video landing asks its screen to do. */
sealed class Action {
    /** Play video [videoId]; its tags and references go with it. */
    data class OpenVideo(val videoId: Long, val tags: List<String>, val references: List<String>) : Action()
}
