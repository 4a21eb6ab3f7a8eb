/*
 * Lists a past tournament's matches, one formatted string per match, for the tournament page base
 * class to show.
 */
package com.pl.rwc.archive.tournament.matches

import androidx.core.os.bundleOf
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentPresenter
import com.pl.rwc.archive.tournament.TournamentPageFragment
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.telvidor.main.R

/** A past tournament's matches in the order played: "home score - score away" a row. */
class MatchesFragment : TournamentPageFragment() {

    override fun getTitleRes() = R.string.rwc_tab_matches

    /**
     * Matches without a time sort as 0, so they come first. Teams A and B with scores 24 and 12
     * give "A 24 - 12 B"; a missing team or score leaves its slot empty, so a match with no scores
     * gives "A  -  B".
     */
    override fun rows(apiService: ComplimentaryApiService) =
        apiService.getArchiveTournamentMatches(ArchiveTournamentPresenter.RWC_EVENT_GROUP, eventId.toLongOrNull()).map { response ->
            response.matches.sortedBy { it.time?.millis ?: 0L }.map { match ->
                val teams = match.teams.orEmpty().map { it.name.orEmpty() }
                val scores = match.scores.orEmpty().toList()
                "${teams.getOrElse(0) { "" }} ${scores.getOrNull(0) ?: ""} - ${scores.getOrNull(1) ?: ""} ${teams.getOrElse(1) { "" }}"
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(eventId: String) = MatchesFragment().apply { arguments = bundleOf(KEY_EVENT_ID to eventId) }
    }
}
