package com.pl.rwc.core.data.entity

/**
 * A match's line-ups: the two teams' players side by side by shirt number, the starters (1 to 15)
 * and the substitutes.
 */
data class LineupEntity(val starters: List<Row>, val substitutes: List<Row>) {

    /** One shirt number: its position and the home and away players wearing it (null where a team has none). */
    data class Row(val number: Int, val position: String, val home: Player?, val away: Player?)

    data class Player(val id: Long, val name: String)
}
