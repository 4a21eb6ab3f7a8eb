package models

/** A match of the Rwc23 home's rail: its id, kick-off (ms), status and teams with their scores. */
data class Match(
    val id: String,
    val startTime: Long,
    val status: MatchStatus,
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int?,
    val awayScore: Int?,
)

/** Where a match stands. */
sealed class MatchStatus {
    object Upcoming : MatchStatus()
    sealed class Live : MatchStatus() {
        object InProgress : Live()
    }
    sealed class Finished : MatchStatus() {
        object FullTime : Finished()
    }

    companion object {
        /** The rugby API's status code: `C` over, `L...` being played, any other not started. */
        fun of(code: String?): MatchStatus = when {
            code == "C" -> Finished.FullTime
            code?.startsWith("L") == true -> Live.InProgress
            else -> Upcoming
        }
    }
}

/** A photo gallery: its title and the addresses of its images. */
data class Photo(val title: String, val images: List<String>)

/** A team: its name, crest and the slug of its web page. */
data class Team(val name: String, val imageUrl: String?, val slug: String)

/** A team's row of a pool's table. */
data class Standing(val pool: String, val position: Int, val teamName: String, val points: Int)
