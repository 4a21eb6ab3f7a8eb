package com.pl.rwc.archive.landing.tournament

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.telvidor.main.archive.R

/** The tournaments list's navigation, in the form Safe Args generates. */
object ArchiveTournamentDirections {

    /** To a match's centre: the match, whether its report is written, the tournament's year. */
    fun actionToGarreMex(matchId: Long, hasReport: Boolean, eventYear: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.actionToGarreMex
        override val arguments = bundleOf("matchId" to matchId, "hasReport" to hasReport, "eventYear" to eventYear)
    }
}
