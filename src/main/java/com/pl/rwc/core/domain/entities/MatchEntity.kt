/*
 * Turns the rugby API's Match into the match centre's flat record: from reads the first two teams
 * and scores as home and away, and fills any gap with a default instead of failing.
 */
package com.pl.rwc.core.domain.entities

import com.pl.library.cms.rugby.data.models.match.Match

/** A match as the match centre shows it: its pool ("Pool A") or phase, teams, scores, kick-off (ms) and venue. */
data class MatchEntity(
    val id: Long,
    val pool: String,
    val status: MatchStatus,
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int?,
    val awayScore: Int?,
    val kickOff: Long?,
    val venue: String?,
) {
    companion object {
        fun from(match: Match): MatchEntity {
            val teams = match.teams.orEmpty().toList()
            val scores = match.scores.orEmpty().toList()
            // A non-numeric match id becomes 0; with one team and one score, the away name is
            // empty and awayScore is null.
            return MatchEntity(
                match.matchId.toLongOrNull() ?: 0,
                match.eventPhase.orEmpty(),
                MatchStatus.of(match.status, match.clock?.label),
                teams.getOrNull(0)?.name.orEmpty(),
                teams.getOrNull(1)?.name.orEmpty(),
                scores.getOrNull(0),
                scores.getOrNull(1),
                match.time?.millis,
                match.venue?.name,
            )
        }
    }
}
