/*
 * Groups a match with its list of per-team statistics, and both may be null.
 */
package com.pl.rwc.core.data.models

import com.pl.library.cms.rugby.data.models.match.Match

data class MatchStatsResponse(
    val match: Match?,
    val teamStats: List<MatchTeamStatsResponse>?
)
