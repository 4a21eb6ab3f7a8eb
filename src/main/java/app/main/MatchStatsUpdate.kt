/*
 * Turns loaded match data into the stats screen's state. Invoked with the current GarreMexUiState,
 * it returns a copy whose stats come from buildMatchStats and whose error and notice are cleared.
 * The match's first and last teams each give stat rows in four groups: general, attack, defence
 * and discipline. The selected team, or the home team while no team is selected, picks the asset
 * images and the theme.
 */
package app.main

import assets.TeamAsset
import assets.TeamTheme
import centre.MatchData
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import garremex.GarreMexUiState
import stats.buildMatchStats
import timeline.MatchTimeline

class MatchStatsUpdate(
    val matchData: MatchData,
    val timeline: MatchTimeline,
    val assets: List<TeamAsset>,
    val model: GarreMexViewModel,
    val themes: List<TeamTheme>,
    val title: String
) : (GarreMexUiState) -> GarreMexUiState {
    override fun invoke(p1: GarreMexUiState): GarreMexUiState {
        val homeTeamId = model.homeTeamId
        val selectedTeamId = model.selectedTeamId
        val match = matchData.match
        val teams = matchData.teams
        // With no details or no venue, the venue name is an empty string.
        val venue = matchData.details.firstOrNull()?.info?.venue
        val venueName = if (venue != null) venue.name else ""
        val events = timeline.events
        // Keeps the image URLs of assets linked to the chosen team and drops assets without an
        // image.
        val assetImages = assets
            .filter { asset ->
                asset.teams.map { it.teamId }.contains(if (selectedTeamId.isEmpty()) homeTeamId else selectedTeamId)
            }
            .mapNotNull { it.imageUrl }
        // Both sides come from teams.first() and teams.last(), so teams must not be empty. With a
        // single team, both sides get the same rows.
        val firstGeneral = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.general)
        val lastGeneral = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.general)
        val firstAttack = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.attack)
        val lastAttack = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.attack)
        val firstDefence = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.defence)
        val lastDefence = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.defence)
        val firstDiscipline = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.discipline)
        val lastDiscipline = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.discipline)
        // Takes the first theme linked to the chosen team. If none matches, TeamTheme.Default is
        // used below.
        val theme = themes
            .filter { teamTheme ->
                teamTheme.teams.map { it.teamId }.contains(if (selectedTeamId.isEmpty()) homeTeamId else selectedTeamId)
            }
            .firstOrNull()
        // Every other field of p1 keeps its value.
        return p1.copy(
            error = null,
            stats = buildMatchStats(
                match,
                title,
                venueName,
                events,
                firstGeneral,
                lastGeneral,
                firstAttack,
                lastAttack,
                firstDefence,
                lastDefence,
                firstDiscipline,
                lastDiscipline,
                assetImages,
                theme ?: TeamTheme.Default
            ),
            notice = null
        )
    }
}
