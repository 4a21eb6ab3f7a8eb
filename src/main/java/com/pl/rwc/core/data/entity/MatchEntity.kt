package com.pl.rwc.core.data.entity

/** A match as the screens show it: its teams, scores, kick-off (ms), venue and competition. */
data class MatchEntity(
    val id: Long,
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int?,
    val awayScore: Int?,
    val kickOff: Long?,
    val venue: String?,
    val competition: String?,
    /** The match's own description ("Final"), empty where the API gives none. */
    val description: String = "",
    /** The tournament the match belongs to, named by its year ("2019"). */
    val tournament: TournamentEntity = TournamentEntity(""),
    /** Whether the match is still to come, being played or over. */
    val status: MatchStatus = MatchStatus.UPCOMING,
) {
    /** A match of the Rugby World Cup, or of another competition. */
    fun matchType(): MatchType =
        if (competition?.contains(MatchType.RWC.competition, ignoreCase = true) == true) MatchType.RWC else MatchType.Other

    /** The two teams' countries, home first; a team not yet known is left out. */
    val teamCountries: List<String>
        get() = listOf(homeTeam, awayTeam).filter { it.isNotEmpty() }

    /** [teamCountries], under the name the match centre's compact header reads. */
    val countryNames: List<String>
        get() = teamCountries

    /** The two teams, home first, as the match centre's pages show them. */
    val teams: List<String>
        get() = listOf(homeTeam, awayTeam)

    /** The two scores in the order of [teams]; none before the match has any. */
    val scores: List<Int>
        get() = listOfNotNull(homeScore, awayScore)

    /** The venue's name, empty where the match has none. */
    val stadiumName: String
        get() = venue.orEmpty()
}
