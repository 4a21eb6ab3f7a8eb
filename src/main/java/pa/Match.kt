package pa

import java.util.Date

/** A match as the Rwc23 matches list shows it: its teams, scores, kick-off, venue and status. */
data class Match(
    val id: String,
    val date: Date,
    val status: MatchStatus,
    val homeTeam: String,
    val awayTeam: String,
    val scores: List<Int>,
    val venue: String?,
)
