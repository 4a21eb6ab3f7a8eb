/*
 * Writes the rows that link references to content, replacing any existing row they conflict with.
 * ReferenceJoinDao_Impl does this with ContentDaoSupport.insertAll in one transaction.
 */
package com.pl.library.cms.content.database.dao.common.references

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.references.ReferenceJoin

@Dao
interface ReferenceJoinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<ReferenceJoin>)
}

class ReferenceJoinDao_Impl(db: RoomDatabase) : ContentDaoSupport<ReferenceJoin>(db, "ReferenceJoin", ReferenceJoin::class), ReferenceJoinDao {

    override fun insert(items: List<ReferenceJoin>) = insertAll(items)
}
