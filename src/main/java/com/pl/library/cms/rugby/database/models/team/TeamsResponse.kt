/*
 * Wraps a collection of teams, which can be null rather than empty.
 */
package com.pl.library.cms.rugby.database.models.team

data class TeamsResponse(
    val teams: Collection<Team>?
)
