package com.pl.rwc.core.domain.entities

/** Where a match of the match centre stands; a match being played carries its clock. */
sealed class MatchStatus {
    object Upcoming : MatchStatus()
    data class Live(val clock: String) : MatchStatus()
    object HalfTime : MatchStatus()
    object FullTime : MatchStatus()
    object Abandoned : MatchStatus()

    companion object {
        /** The rugby API's status code: `C` over, `LHT` half time, other `L...` being played; any other not started. */
        fun of(code: String?, clock: String?): MatchStatus = when {
            code == "C" -> FullTime
            code == "LHT" -> HalfTime
            code?.startsWith("L") == true -> Live(clock.orEmpty())
            else -> Upcoming
        }
    }
}
