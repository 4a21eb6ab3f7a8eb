package com.pl.rwc.stats.fulltable.player

import com.pl.rwc.core.data.entity.PlayerStatsGroup

/** The full table of the players ranked by one stat. */
interface PlayerStatsView {
    fun setLoading(loading: Boolean)
    fun showPlayerStats(entity: PlayerStatsGroup)
}
