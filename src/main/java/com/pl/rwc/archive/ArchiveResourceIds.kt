/*
 * Re-exports view ids from the archive module's R class as properties of one object; each holds
 * the same Int as the R.id field it names.
 */
package com.pl.rwc.archive

import com.telvidor.main.archive.R

/** The ids of the archive's tournament screen (layout fragment_tournament_details). */
object ArchiveResourceIds {
    val viewPager = R.id.viewPager
    val tab_layout = R.id.tab_layout
    val headerOverlay = R.id.headerOverlay
    val contentBackground = R.id.contentBackground
    val toolbar = R.id.toolbar
    val collapsing = R.id.collapsing
    val tournamentHeaderImageView = R.id.tournamentHeaderImageView
    val tvRwcYear = R.id.tvRwcYear
    val tvRwcWinner = R.id.tvRwcWinner
    val tvRwcHost = R.id.tvRwcHost
}
