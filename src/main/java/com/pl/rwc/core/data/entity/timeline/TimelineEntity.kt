package com.pl.rwc.core.data.entity.timeline

/**
 * An event of a match's timeline as the match centre shows it: [time] is its match clock label
 * ("23'"), [team] the name of the team it belongs to and [label] what happened ("Try").
 */
sealed class TimelineEntity {

    /** Points scored: a try, conversion, penalty or drop goal. */
    data class Goal(val time: String, val team: String, val label: String, val points: Int) : TimelineEntity()

    /** A yellow or red card. */
    data class Card(val time: String, val team: String, val label: String) : TimelineEntity()

    /** The start of a period of play (a half, extra time), named by its phase. */
    data class Period(val phase: String) : TimelineEntity()

    /** A replacement. */
    data class Substitution(val time: String, val team: String, val label: String) : TimelineEntity()

    /** Any other event (kick-off, full time ...). */
    data class Info(val time: String, val label: String) : TimelineEntity()
}
