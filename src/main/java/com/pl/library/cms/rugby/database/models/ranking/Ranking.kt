/*
 * Holds a team's league position and points beside its previous ones; every field has a default
 * value.
 */
package com.pl.library.cms.rugby.database.models.ranking

import com.pl.library.cms.rugby.database.models.team.Team

data class Ranking(
    var pos: Long = -1,
    var previousPos: Int = -1,
    var matches: Int? = -1,
    var pts: Float? = -1F,
    var previousPts: Float? = -1F,
    var team: Team? = null,
    var league: String? = null
)
