package com.pl.rwc.core.data.entity

import androidx.annotation.StringRes

/** The players ranked by one stat (named by [titleRes]), the leader first. */
class PlayerStatsGroup(@StringRes val titleRes: Int, val players: List<Player>) {

    /** A ranked player: his name, team and total; [position] is his rank in the table. */
    class Player(
        val firstName: String,
        val lastName: String,
        val points: String,
        val teamName: String,
        val imageUrl: String?,
        val teamBadgeUrl: String?,
    ) {
        var position: Int = 0
    }
}
