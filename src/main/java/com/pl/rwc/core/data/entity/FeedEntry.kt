package com.pl.rwc.core.data.entity

/**
 * An entry of a match's live blog: its title and text, when it was posted, its place in the blog
 * (the next page starts below it) and the player it features, if any.
 */
data class FeedEntry(
    val id: Long,
    val title: String,
    val comment: String,
    val timestamp: Long?,
    val position: Double?,
    val player: Player?,
) {
    /** A player featured by an entry. */
    data class Player(val id: Long, val name: String)
}
