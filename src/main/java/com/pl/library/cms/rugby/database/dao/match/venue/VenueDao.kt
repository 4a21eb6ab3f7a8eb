/*
 * Stores venues and finds a match's venue through the VenueJoin link table. VenueDaoImpl writes
 * id, name, city and country, and reads them back into a Venue by position.
 */
package com.pl.library.cms.rugby.database.dao.match.venue

import android.content.ContentValues
import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport
import com.pl.library.cms.rugby.database.models.match.Venue

@Dao
interface VenueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(venues: List<Venue>)

    @Query(MATCH_VENUE)
    fun getVenueForMatch(matchId: Long): Venue?
}

/**
 * There is no ORDER BY. If several VenueJoin rows link one match to venues, getVenueForMatch
 * returns whichever row SQLite yields first. With no such row the result is empty, and the method
 * returns null.
 */
private const val MATCH_VENUE = "SELECT `Venue`.* FROM `Venue` INNER JOIN `VenueJoin` " +
    "ON `Venue`.`id` = `VenueJoin`.`venueId` WHERE `VenueJoin`.`matchId` = ?"

class VenueDaoImpl(db: RoomDatabase) : RugbyDaoSupport<Venue>(db, "Venue"), VenueDao {

    override fun insert(venues: List<Venue>) = insertAll(venues)

    override fun getVenueForMatch(matchId: Long): Venue? = select(MATCH_VENUE, matchId).firstOrNull()

    override fun toValues(item: Venue) = ContentValues().apply {
        put("id", item.id)
        put("name", item.name)
        put("city", item.city)
        put("country", item.country)
    }

    /**
     * The id must be non-NULL, or the !! throws. name, city and country may be null.
     */
    override fun fromCursor(cursor: Cursor) =
        Venue(cursor.long("id")!!, cursor.string("name"), cursor.string("city"), cursor.string("country"))
}
