/*
 * Stores photo variants in the PhotoVariant table and reads back every variant whose parentId
 * matches. PhotoVariantDao sets out the Room contract. PhotoVariantDao_Impl carries it out on
 * ContentDaoSupport, which is bound to the PhotoVariant table and model class. Inserts go to
 * insertAll, and reads run the interface's SQL through select.
 */
package com.pl.library.cms.content.database.dao.photo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.photo.PhotoVariant

@Dao
interface PhotoVariantDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<PhotoVariant>)

    /**
     * There is no ORDER BY, so a parent's variants come back in whatever order SQLite yields them.
     */
    @Query("SELECT * FROM `PhotoVariant` WHERE `parentId` = ?")
    fun getVariants(parentId: Long): List<PhotoVariant>
}

class PhotoVariantDao_Impl(db: RoomDatabase) : ContentDaoSupport<PhotoVariant>(db, "PhotoVariant", PhotoVariant::class), PhotoVariantDao {

    override fun insert(items: List<PhotoVariant>) = insertAll(items)

    override fun getVariants(parentId: Long): List<PhotoVariant> =
        select("SELECT * FROM `PhotoVariant` WHERE `parentId` = ?", parentId)
}
