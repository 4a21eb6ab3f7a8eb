package com.pl.rwc.garremex.lineup

import com.pl.rwc.core.data.entity.LineupEntity
import com.pl.rwc.core.data.entity.MatchEntity

/** A match's line-ups page: the match in its header, the two teams' players, the listen-live button while it is played. */
interface LineupView {

    fun showMatch(matchEntity: MatchEntity)

    fun showLineup(lineupEntity: LineupEntity)

    fun showListenLive()

    fun hideListenLive()

    fun setLoading(isLoading: Boolean)
}
