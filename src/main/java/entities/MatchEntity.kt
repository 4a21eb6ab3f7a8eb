package entities

import com.pl.library.cms.rugby.data.models.match.Match

/** A match as the Rwc23 match centre shows it: its teams and scores, home first, and where it stands. */
data class MatchEntity(
    val id: String,
    val teams: List<String>,
    val scores: List<Int>,
    val status: MatchStatus,
    val kickOff: Long?,
    val venue: String?,
) {
    companion object {
        fun from(match: Match) = MatchEntity(
            match.matchId,
            match.teams.orEmpty().map { it.name.orEmpty() },
            match.scores.orEmpty().toList(),
            MatchStatus.of(match.status, match.clock?.label),
            match.time?.millis,
            match.venue?.name,
        )
    }
}
