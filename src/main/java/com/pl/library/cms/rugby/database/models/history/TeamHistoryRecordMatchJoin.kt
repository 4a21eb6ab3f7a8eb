/*
 * Room join row linking history records to matches, keyed by both ids.
 */
package com.pl.library.cms.rugby.database.models.history

import androidx.room.Entity

@Entity(primaryKeys = ["matchId", "historyRecordId"])
data class TeamHistoryRecordMatchJoin  (
    var matchId: Long = -1,
    var historyRecordId: Long = -1
)
