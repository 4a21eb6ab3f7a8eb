package entities

/** Where a match of the Rwc23 match centre stands. */
sealed class MatchStatus {

    /** Not started: scheduled, or called off before kick-off. */
    sealed class Upcoming : MatchStatus() {
        object Scheduled : Upcoming()

        /** Called off before kick-off (no status code of the rugby API read here gives it). */
        object Cancelled : Upcoming()
    }

    data class Live(val clock: String) : MatchStatus()

    object Completed : MatchStatus()

    companion object {
        /** The rugby API's status code: `C` over, `L...` being played (with its clock), any other not started. */
        fun of(code: String?, clock: String?): MatchStatus = when {
            code == "C" -> Completed
            code?.startsWith("L") == true -> Live(clock.orEmpty())
            else -> Upcoming.Scheduled
        }
    }
}
