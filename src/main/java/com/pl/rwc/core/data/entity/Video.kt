package com.pl.rwc.core.data.entity

/**
 * A video as the screens list it: its id, title, thumbnail and length in seconds, and the address
 * of its media release ([url], empty where the list does not carry it).
 */
data class Video(
    val id: Long,
    val title: String,
    val thumbnailUrl: String?,
    val duration: Int?,
    val url: String = "",
)
