package com.pl.rwc.stats.fulltable.team

import com.pl.rwc.core.data.stats.TeamTableEntity

/** The full table of the teams ranked by one stat. */
interface TeamStatsTableView {
    fun setLoading(isLoading: Boolean)
    fun showTable(entity: TeamTableEntity)
}
