package com.pl.rwc.matchstats.topplayersinmatch

import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStat

/** A match's players ranked by one stat: the list, and its leader in the header. */
interface TopPlayerStatsView {
    fun showPlayers(players: List<PlayerMatchStat>)
    fun bindPlayer(player: PlayerMatchStat)
}
