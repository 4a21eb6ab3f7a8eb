package com.pl.rwc.resources

import com.telvidor.main.R

/** The ids of the match centre pages' views and navigation actions, under the names the pages use. */
object NavigationIds {
    @JvmField val list = R.id.list
    @JvmField val swipe_refresh = R.id.swipe_refresh
    @JvmField val action_liveBlogFragment_to_playerProfileFragment = R.id.action_liveBlogFragment_to_playerProfileFragment
}
