/*
 * Stores Reference rows and reads the references linked to one content id through the
 * ReferenceJoin table. ReferenceDao_Impl sends both calls through ContentDaoSupport and repeats
 * the annotation's query.
 */
package com.pl.library.cms.content.database.dao.common.references

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.references.Reference

@Dao
interface ReferenceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Reference>)

    @Query("SELECT `Reference`.* FROM `Reference` INNER JOIN `ReferenceJoin` ON `Reference`.`id` = `ReferenceJoin`.`referenceId` WHERE `ReferenceJoin`.`contentId` = ?")
    fun getReferences(contentId: Long): List<Reference>
}

class ReferenceDao_Impl(db: RoomDatabase) : ContentDaoSupport<Reference>(db, "Reference", Reference::class), ReferenceDao {

    override fun insert(items: List<Reference>) = insertAll(items)

    /**
     * A reference joined to the same content twice comes back twice. A content id with no joins
     * gives an empty list.
     */
    override fun getReferences(contentId: Long): List<Reference> =
        select("SELECT `Reference`.* FROM `Reference` INNER JOIN `ReferenceJoin` ON `Reference`.`id` = `ReferenceJoin`.`referenceId` WHERE `ReferenceJoin`.`contentId` = ?", contentId)
}
