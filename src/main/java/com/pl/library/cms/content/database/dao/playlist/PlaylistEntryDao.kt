/*
 * Stores playlist entries and reads the entries of one playlist through the PlaylistEntryJoin link
 * table. PlaylistEntryDao_Impl runs the join through ContentDaoSupport.select. The interface's
 * @Query and the string in getEntries are two separate copies of the same SQL.
 */
package com.pl.library.cms.content.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.playlist.PlaylistEntry

@Dao
interface PlaylistEntryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<PlaylistEntry>)

    /**
     * Because this is an inner join, an entry with no PlaylistEntryJoin row for the playlist is
     * left out. An entry joined twice to the same playlist appears twice. Rows are sorted by
     * createdIndex in ascending order.
     */
    @Query("SELECT `PlaylistEntry`.* FROM `PlaylistEntry` INNER JOIN `PlaylistEntryJoin` ON `PlaylistEntry`.`id` = `PlaylistEntryJoin`.`entryId` WHERE `PlaylistEntryJoin`.`playlistId` = ? ORDER BY `PlaylistEntry`.`createdIndex`")
    fun getEntries(playlistId: Long): List<PlaylistEntry>
}

class PlaylistEntryDao_Impl(db: RoomDatabase) : ContentDaoSupport<PlaylistEntry>(db, "PlaylistEntry", PlaylistEntry::class), PlaylistEntryDao {

    override fun insert(items: List<PlaylistEntry>) = insertAll(items)

    override fun getEntries(playlistId: Long): List<PlaylistEntry> =
        select("SELECT `PlaylistEntry`.* FROM `PlaylistEntry` INNER JOIN `PlaylistEntryJoin` ON `PlaylistEntry`.`id` = `PlaylistEntryJoin`.`entryId` WHERE `PlaylistEntryJoin`.`playlistId` = ? ORDER BY `PlaylistEntry`.`createdIndex`", playlistId)
}
