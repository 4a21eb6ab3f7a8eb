/*
 * Stores News rows and reads them back, either all at once or one by id. NewsDao_Impl sends every
 * call through ContentDaoSupport, whose insert replaces a conflicting row.
 */
package com.pl.library.cms.content.database.dao.news

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.news.News

@Dao
interface NewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<News>)

    @Query("SELECT * FROM `News` ORDER BY `createdIndex`")
    fun getNews(): List<News>

    @Query("SELECT * FROM `News` WHERE `id` = ?")
    fun getNewsById(id: Long): News?
}

class NewsDao_Impl(db: RoomDatabase) : ContentDaoSupport<News>(db, "News", News::class), NewsDao {

    override fun insert(items: List<News>) = insertAll(items)

    /**
     * Returns every stored news row, ordered by ascending createdIndex.
     */
    override fun getNews(): List<News> =
        select("SELECT * FROM `News` ORDER BY `createdIndex`")

    /**
     * Returns the first row found for the id, or null when there is none.
     */
    override fun getNewsById(id: Long): News? =
        select("SELECT * FROM `News` WHERE `id` = ?", id).firstOrNull()
}
