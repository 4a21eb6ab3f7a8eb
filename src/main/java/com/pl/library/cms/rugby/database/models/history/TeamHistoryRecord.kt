package com.pl.library.cms.rugby.database.models.history

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pl.library.cms.rugby.database.models.event.Event
import com.pl.library.cms.rugby.database.models.match.Match

/**
 * Only progress and id are persisted; event, match and teamId are ignored by Room, so they come
 * back at their defaults after a read.
 */
@Entity
data class TeamHistoryRecord (
    @Ignore var event: Event? = null,
    @Ignore var match: Match? = null,
    var progress: Progress? = null,
    @Ignore var teamId: Long? = -1
) {
    // Derived from the team and progress unless a stored value has been read back
    @PrimaryKey
    var id: Long = -1L
        get() { return if (field != -1L) field else (this.teamId ?: 0L) + (this.progress?.hashCode() ?: 0) }
}
