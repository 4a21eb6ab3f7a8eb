/*
 * Stores Tag rows and reads the tags linked to one content id through the TagJoin table.
 * TagDao_Impl sends both calls through ContentDaoSupport, whose insertAll replaces any tag row
 * that conflicts with a new one.
 */
package com.pl.library.cms.content.database.dao.common.tags

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.tags.Tag

@Dao
interface TagDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Tag>)

    @Query("SELECT `Tag`.* FROM `Tag` INNER JOIN `TagJoin` ON `Tag`.`id` = `TagJoin`.`tagId` WHERE `TagJoin`.`contentId` = ?")
    fun getTags(contentId: Long): List<Tag>
}

class TagDao_Impl(db: RoomDatabase) : ContentDaoSupport<Tag>(db, "Tag", Tag::class), TagDao {

    override fun insert(items: List<Tag>) = insertAll(items)

    /**
     * An inner join, so a content id with no TagJoin rows gives an empty list, and a duplicate
     * join row returns its tag twice.
     */
    override fun getTags(contentId: Long): List<Tag> =
        select("SELECT `Tag`.* FROM `Tag` INNER JOIN `TagJoin` ON `Tag`.`id` = `TagJoin`.`tagId` WHERE `TagJoin`.`contentId` = ?", contentId)
}
