/*
 * Stores Video rows, lists all of them and looks one up by id. VideoDao_Impl runs the interface's
 * SQL through ContentDaoSupport, which is bound to the Video table and model class.
 */
package com.pl.library.cms.content.database.dao.video

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.video.Video

@Dao
interface VideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Video>)

    /**
     * Sorted by createdIndex in ascending order, so the list follows that column rather than id
     * order.
     */
    @Query("SELECT * FROM `Video` ORDER BY `createdIndex`")
    fun getVideos(): List<Video>

    @Query("SELECT * FROM `Video` WHERE `id` = ?")
    fun getVideoById(id: Long): Video?
}

class VideoDao_Impl(db: RoomDatabase) : ContentDaoSupport<Video>(db, "Video", Video::class), VideoDao {

    override fun insert(items: List<Video>) = insertAll(items)

    override fun getVideos(): List<Video> =
        select("SELECT * FROM `Video` ORDER BY `createdIndex`")

    /**
     * Returns null when no Video row has this id.
     */
    override fun getVideoById(id: Long): Video? =
        select("SELECT * FROM `Video` WHERE `id` = ?", id).firstOrNull()
}
