/*
 * Stores Photo rows and reads one back by id. PhotoDao_Impl sends both calls through
 * ContentDaoSupport, whose insert replaces a row that conflicts with a new one.
 */
package com.pl.library.cms.content.database.dao.photo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.photo.Photo

@Dao
interface PhotoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Photo>)

    @Query("SELECT * FROM `Photo` WHERE `id` = ?")
    fun getPhotoById(id: Long): Photo?
}

class PhotoDao_Impl(db: RoomDatabase) : ContentDaoSupport<Photo>(db, "Photo", Photo::class), PhotoDao {

    override fun insert(items: List<Photo>) = insertAll(items)

    /**
     * Returns null when no photo has this id.
     */
    override fun getPhotoById(id: Long): Photo? =
        select("SELECT * FROM `Photo` WHERE `id` = ?", id).firstOrNull()
}
