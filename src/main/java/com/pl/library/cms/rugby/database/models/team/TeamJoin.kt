/*
 * Links a parent id to a team id, and each is -1 until it is assigned.
 */
package com.pl.library.cms.rugby.database.models.team

data class TeamJoin(
    var parentId: Long = -1,
    var teamId: Long = -1
)
