/*
 * Stores video variants in the VideoVariant table and reads back every variant whose parentId
 * matches. VideoVariantDao sets out the Room contract. VideoVariantDao_Impl carries it out on
 * ContentDaoSupport, sending inserts to insertAll and running the same SQL through select.
 */
package com.pl.library.cms.content.database.dao.video

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.video.VideoVariant

@Dao
interface VideoVariantDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<VideoVariant>)

    /**
     * There is no ORDER BY, so a parent's variants come back in whatever order SQLite yields them.
     */
    @Query("SELECT * FROM `VideoVariant` WHERE `parentId` = ?")
    fun getVariants(parentId: Long): List<VideoVariant>
}

class VideoVariantDao_Impl(db: RoomDatabase) : ContentDaoSupport<VideoVariant>(db, "VideoVariant", VideoVariant::class), VideoVariantDao {

    override fun insert(items: List<VideoVariant>) = insertAll(items)

    override fun getVariants(parentId: Long): List<VideoVariant> =
        select("SELECT * FROM `VideoVariant` WHERE `parentId` = ?", parentId)
}
