/*
 * Stores Playlist rows and looks one up by id. The Room-annotated interface sets out the contract,
 * and PlaylistDao_Impl carries it out on ContentDaoSupport, which is bound to the Playlist table
 * and model class.
 */
package com.pl.library.cms.content.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.playlist.Playlist

@Dao
interface PlaylistDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Playlist>)

    @Query("SELECT * FROM `Playlist` WHERE `id` = ?")
    fun getPlaylistById(id: Long): Playlist?
}

class PlaylistDao_Impl(db: RoomDatabase) : ContentDaoSupport<Playlist>(db, "Playlist", Playlist::class), PlaylistDao {

    override fun insert(items: List<Playlist>) = insertAll(items)

    /**
     * Takes the first row of the select result, which gives null when no playlist has this id.
     */
    override fun getPlaylistById(id: Long): Playlist? =
        select("SELECT * FROM `Playlist` WHERE `id` = ?", id).firstOrNull()
}
