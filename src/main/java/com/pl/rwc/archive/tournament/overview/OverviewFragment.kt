/*
 * Builds the overview page's rows from the RWC event list, picking the event that matches this
 * page's id.
 */
package com.pl.rwc.archive.tournament.overview

import androidx.core.os.bundleOf
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentPresenter
import com.pl.rwc.archive.tournament.TournamentPageFragment
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.telvidor.main.R

/** A past tournament's overview: its name, year and winner. */
class OverviewFragment : TournamentPageFragment() {

    override fun getTitleRes() = R.string.rwc_tournament_overview

    override fun rows(apiService: ComplimentaryApiService) =
        apiService.getArchiveTournament(ArchiveTournamentPresenter.RWC_EVENT_GROUP).map { response ->
            val event = response.events.firstOrNull { it.id == eventId }
            // listOfNotNull drops missing values, so an unknown id leaves only the year row, and
            // that row goes too when the year argument is missing. getString and requireArguments
            // run when the response arrives and need the fragment attached; a throw there fails
            // the Single, which the base class shows as the unavailable row.
            listOfNotNull(
                event?.label,
                requireArguments().getString(KEY_EVENT_YEAR),
                event?.winningTeam?.name?.let { getString(R.string.rwc_tournament_winner, it) },
            )
        }

    companion object {
        @JvmStatic
        fun newInstance(eventId: String, eventYear: String) =
            OverviewFragment().apply { arguments = bundleOf(KEY_EVENT_ID to eventId, KEY_EVENT_YEAR to eventYear) }
    }
}
