package com.pl.rwc.resources

import com.telvidor.main.R

/** The ids of the match centre pages' views and navigation actions, under the names the pages use. */
object NavigationIds {
    @JvmField val list = R.id.list
    @JvmField val swipe_refresh = R.id.swipe_refresh
    @JvmField val action_liveBlogFragment_to_playerProfileFragment = R.id.action_liveBlogFragment_to_playerProfileFragment
    @JvmField val toolbar = R.id.toolbar
    @JvmField val recyclerView = R.id.recyclerView
    @JvmField val swipeRefreshLayout = R.id.swipeRefreshLayout
    @JvmField val listen_live = R.id.listen_live
    @JvmField val homeImg = R.id.homeImg
    @JvmField val homeName = R.id.homeName
    @JvmField val homeScore = R.id.homeScore
    @JvmField val awayImg = R.id.awayImg
    @JvmField val awayName = R.id.awayName
    @JvmField val awayScore = R.id.awayScore
}
