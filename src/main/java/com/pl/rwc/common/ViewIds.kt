/*
 * Hands out the view ids of the home screen's layout as getters that read the main module's R on
 * each call, so callers need not import that R.
 */
package com.pl.rwc.common

import com.telvidor.main.main.R

/** The view ids of the home screen's layout. */
object ViewIds {
    val recyclerView: Int get() = R.id.recyclerView
    val imgBackground: Int get() = R.id.imgBackground
    val appbar: Int get() = R.id.appbar
    val swipeRefreshLayout: Int get() = R.id.swipeRefreshLayout
    val bFavouriteTeam: Int get() = R.id.bFavouriteTeam
    val tvTeamName: Int get() = R.id.tvTeamName
    val imgTeamIcon: Int get() = R.id.imgTeamIcon
}
