/*
 * One nullable stat value for a team, which may be null.
 */
package com.pl.library.cms.rugby.database.models.stats

import com.pl.library.cms.rugby.database.models.team.Team

data class TeamStat(
    val team: Team?,
    val value: String?
)
