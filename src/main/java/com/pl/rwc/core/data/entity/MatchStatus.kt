package com.pl.rwc.core.data.entity

/** Where a match stands: not started, being played, or over. */
enum class MatchStatus {
    UPCOMING, LIVE, COMPLETED;

    companion object {
        /** The rugby API's status code: `C` completed, `L...` being played; any other (`U`, none) not started. */
        fun of(code: String?): MatchStatus = when {
            code == "C" -> COMPLETED
            code?.startsWith("L") == true -> LIVE
            else -> UPCOMING
        }
    }
}
