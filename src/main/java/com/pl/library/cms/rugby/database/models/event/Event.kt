/*
 * Describes a rugby event with ids, label, sport, start and end times, ranking weight,
 * abbreviation, winning team and impact players.
 */
package com.pl.library.cms.rugby.database.models.event

import com.pl.library.cms.rugby.database.models.match.Time
import com.pl.library.cms.rugby.database.models.player.ImpactPlayer
import com.pl.library.cms.rugby.database.models.team.Team

data class Event(
        var id: Long = -1L,
        var altId: Long? = -1L,

        var label: String? = "",
        var sport: String? = "",

        var start: Time? = null,
        var end: Time? = null,

        var rankingsWeight: Int? = -1,
        var abbr: String? = "",

        var winningTeam: Team? = null,

        var impactPlayers: Collection<ImpactPlayer>? = listOf()
)
