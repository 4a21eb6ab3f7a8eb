/*
 * One stat entry pairing a string value with its team and player; all three may be null.
 */
package com.pl.library.cms.rugby.data.models.stats

import com.pl.library.cms.rugby.data.models.player.Player
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerStat(
    val value: String?,
    val team: Team?,
    val player: Player?
)
