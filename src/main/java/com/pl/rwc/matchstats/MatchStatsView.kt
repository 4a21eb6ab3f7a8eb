package com.pl.rwc.matchstats

import com.pl.rwc.core.data.entity.MatchEntity

/** The match stats screen: the match's header and its listen-live button. */
interface MatchStatsView {
    fun showMatch(matchEntity: MatchEntity)
    fun hideListenButton()
    fun showListenButton()
    fun setLoading(loading: Boolean)
}
