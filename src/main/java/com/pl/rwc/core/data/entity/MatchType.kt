package com.pl.rwc.core.data.entity

/** The competition a [MatchEntity] belongs to. */
sealed class MatchType {
    object RWC : MatchType() {
        const val competition = "Rugby World Cup"
    }

    object Other : MatchType()
}
