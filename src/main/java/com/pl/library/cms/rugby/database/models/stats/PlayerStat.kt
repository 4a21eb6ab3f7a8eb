/*
 * One nullable stat value, with its team and player, both also nullable.
 */
package com.pl.library.cms.rugby.database.models.stats

import com.pl.library.cms.rugby.database.models.player.Player
import com.pl.library.cms.rugby.database.models.team.Team

data class PlayerStat(
    val value: String?,
    val team: Team?,
    val player: Player?
)
