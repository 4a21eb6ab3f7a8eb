/*
 * Writes rows that link a match to a venue, which VenueDao's MATCH_VENUE query joins on. Only
 * inserts are declared. fromCursor rebuilds a VenueJoin from matchId and venueId, and a NULL in
 * either column throws.
 */
package com.pl.library.cms.rugby.database.dao.history

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.match.VenueJoin

@Dao
interface VenueJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(joins: List<VenueJoin>)
}

class VenueJoinDaoImpl(db: RoomDatabase) : RugbyDaoSupport<VenueJoin>(db, "VenueJoin"), VenueJoinDao {

    override fun insert(joins: List<VenueJoin>) = insertAll(joins)

    override fun toValues(item: VenueJoin) = ContentValues().apply {
        put("matchId", item.matchId)
        put("venueId", item.venueId)
    }

    override fun fromCursor(cursor: Cursor) = VenueJoin(cursor.long("matchId")!!, cursor.long("venueId")!!)
}
