package com.pl.rwc.resources

import com.telvidor.main.R

/** The ids of the match centre's line-up views and navigation action, under the names the page uses. */
object ViewIds {
    @JvmField val toolbar = R.id.toolbar
    @JvmField val recyclerView = R.id.recyclerView
    @JvmField val swipeRefreshLayout = R.id.swipeRefreshLayout
    @JvmField val listen_live = R.id.listen_live
    @JvmField val noSquads = R.id.noSquads
    @JvmField val homeImg = R.id.homeImg
    @JvmField val homeName = R.id.homeName
    @JvmField val homeScore = R.id.homeScore
    @JvmField val awayImg = R.id.awayImg
    @JvmField val awayName = R.id.awayName
    @JvmField val awayScore = R.id.awayScore
    @JvmField val action_lineupFragment_to_playerProfileFragment = R.id.action_lineupFragment_to_playerProfileFragment
}
