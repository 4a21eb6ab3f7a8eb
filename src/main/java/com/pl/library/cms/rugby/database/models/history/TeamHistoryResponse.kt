/*
 * Room query result giving a team with its history records: the team's id is matched to teamId
 * rows in TeamHistoryRecordTeamJoin, and their historyRecordId values select the records.
 */
package com.pl.library.cms.rugby.database.models.history

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.pl.library.cms.rugby.database.models.team.Team

data class TeamHistoryResponse(
    @Embedded var team: Team?,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(TeamHistoryRecordTeamJoin::class, parentColumn = "teamId", entityColumn = "historyRecordId")
    ) var history: Collection<TeamHistoryRecord>?
)
