/*
 * Room join row linking history records to teams; TeamHistoryResponse reads through it.
 */
package com.pl.library.cms.rugby.database.models.history

import androidx.room.Entity

@Entity(primaryKeys = ["historyRecordId","teamId"])
data class TeamHistoryRecordTeamJoin (
    var historyRecordId: Long = -1,
    var teamId: Long = -1
)
