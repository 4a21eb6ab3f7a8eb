/*
 * Room join row linking history records to events, keyed by both ids.
 */
package com.pl.library.cms.rugby.database.models.history

import androidx.room.Entity

@Entity(primaryKeys = ["eventId", "historyRecordId"])
data class TeamHistoryRecordEventJoin (
    var historyRecordId: Long = -1,
    var eventId: Long = -1
)
