/*
 * Writes PhotoJoin link rows into the PhotoJoin table. The only operation declared is a bulk
 * insert, which ReferenceLinkDao_Impl forwards to ContentDaoSupport.insertAll, and no query here
 * reads these rows back.
 */
package com.pl.library.cms.content.database.dao.quiz

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.quiz.PhotoJoin

@Dao
interface ReferenceLinkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<PhotoJoin>)
}

class ReferenceLinkDao_Impl(db: RoomDatabase) : ContentDaoSupport<PhotoJoin>(db, "PhotoJoin", PhotoJoin::class), ReferenceLinkDao {

    override fun insert(items: List<PhotoJoin>) = insertAll(items)
}
