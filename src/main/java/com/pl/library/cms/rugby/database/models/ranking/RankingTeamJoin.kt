/*
 * Pairs a ranking position with a team id within a league.
 */
package com.pl.library.cms.rugby.database.models.ranking

data class RankingTeamJoin(
    var position: Long,
    var teamId: Long,
    val league: String = ""
)
