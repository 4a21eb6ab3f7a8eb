/*
 * Holds one team's squad read from JSON: the team is required, while the player and management
 * lists may be missing or null.
 */
package com.pl.library.cms.rugby.data.models.squads

import com.pl.library.cms.rugby.data.models.player.Player
import com.pl.library.cms.rugby.data.models.player.SquadPlayer
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Squad(
    val team: Team,
    val players: List<SquadPlayer>?,
    val management: List<Player>?
)
