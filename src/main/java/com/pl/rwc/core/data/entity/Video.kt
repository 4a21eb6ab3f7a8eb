package com.pl.rwc.core.data.entity

/**
 * A video as the screens list it: its id, title, thumbnail and length in seconds, and the address
 * of its media release ([url], empty where the list does not carry it), its tags (the Rwc23
 * match centre asks signed-out users to sign in for a video tagged `wr-authenticate`) and the matches it
 * shows ([matchIds], from its `RUGBY_MATCH` references).
 */
data class Video(
    val id: Long,
    val title: String,
    val thumbnailUrl: String?,
    val duration: Int?,
    val url: String = "",
    val tags: List<String> = emptyList(),
    val matchIds: List<Long> = emptyList(),
)
