package pa

/** Where a match stands: still to come, or started (being played, or over). */
sealed class MatchStatus {

    object Upcoming : MatchStatus()

    sealed class Started : MatchStatus() {
        object Live : Started()

        object Completed : Started()
    }

    companion object {
        /** The rugby API's status: `U` to come, `L...` being played, `C` over. */
        fun from(status: String?): MatchStatus = when {
            status == "C" -> Started.Completed
            status?.startsWith("L") == true -> Started.Live
            else -> Upcoming
        }
    }
}
