/*
 * Holds the display data for one match card as an immutable value in which every field has a
 * default, so callers can build it with named arguments and change it with copy. DEFAULT is the
 * all-defaults instance, and PREVIEW fills most fields with fixed sample values.
 */
package matchdata

import app.entity.MatchStatus
import com.telvidor.main.R

/**
 * By default strings and lists are empty, matchStatus is UPCOMING, hasHighlights is false and
 * eventPhaseResId points to a string resource, so no field starts out null.
 */
data class MatchInfoCardUiEntity(
    val id: String = "",
    val broadcastersTag: String = "",
    val tournamentId: String = "",
    val matchHighlightsReference: String = "",
    val homeTeamId: String = "",
    val homeTeamAbbr: String = "",
    val awayTeamId: String = "",
    val awayTeamAbbr: String = "",
    val matchScore: List<Int> = emptyList(),
    val kickoffTime: String = "",
    val kickoffDate: String = "",
    val matchStatus: MatchStatus = MatchStatus.UPCOMING,
    val broadcasterImageURLs: List<String> = emptyList(),
    val hasHighlights: Boolean = false,
    val eventPhaseResId: Int = R.string.generic_na
) {
    companion object {
        val DEFAULT = MatchInfoCardUiEntity()
        /**
         * PREVIEW leaves matchHighlightsReference and broadcasterImageURLs at their empty
         * defaults.
         */
        val PREVIEW = MatchInfoCardUiEntity(
            id = "1000",
            broadcastersTag = "broadcastersTag",
            tournamentId = "1234",
            homeTeamId = "1",
            homeTeamAbbr = "ENG",
            awayTeamId = "2",
            awayTeamAbbr = "ESP",
            matchScore = listOf(0, 0),
            kickoffTime = "12:45",
            kickoffDate = "1 Jan",
            matchStatus = MatchStatus.UPCOMING,
            hasHighlights = true,
            eventPhaseResId = R.string.matches_slider_knockout_quarter_finals
        )
    }
}
