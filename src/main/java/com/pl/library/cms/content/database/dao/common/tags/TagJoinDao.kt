/*
 * Writes the rows that link tags to content, replacing any conflicting row. TagJoinDao_Impl does
 * this in one transaction with ContentDaoSupport.insertAll.
 */
package com.pl.library.cms.content.database.dao.common.tags

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.tags.TagJoin

@Dao
interface TagJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<TagJoin>)
}

class TagJoinDao_Impl(db: RoomDatabase) : ContentDaoSupport<TagJoin>(db, "TagJoin", TagJoin::class), TagJoinDao {

    override fun insert(items: List<TagJoin>) = insertAll(items)
}
