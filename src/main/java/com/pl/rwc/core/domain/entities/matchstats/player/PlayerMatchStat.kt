package com.pl.rwc.core.domain.entities.matchstats.player

/** A player's [stat] in one match, with the team ([teamName], [teamCode]) he played for. */
class PlayerMatchStat(
    private val playerId: Long,
    private val displayName: String,
    private val imageUrl: String?,
    private val teamName: String,
    private val teamCode: String,
    private val stat: Stat,
) {
    fun playerId() = playerId
    fun displayName() = displayName
    fun imageUrl() = imageUrl
    fun teamName() = teamName
    fun teamCode() = teamCode
    fun stat() = stat

    /** The player's value of a [category]. */
    class Stat(private val category: PlayerMatchStatCategoryEntity, private val value: Number) {
        fun category() = category
        fun value() = value
    }
}
