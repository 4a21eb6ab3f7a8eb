/*
 * Stores Quiz rows and fetches one by id. QuizDao_Impl runs the interface's SQL through
 * ContentDaoSupport, which is bound to the Quiz table and model class.
 */
package com.pl.library.cms.content.database.dao.quiz

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.quiz.Quiz

@Dao
interface QuizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Quiz>)

    @Query("SELECT * FROM `Quiz` WHERE `id` = ?")
    fun getQuizById(id: Long): Quiz?
}

class QuizDao_Impl(db: RoomDatabase) : ContentDaoSupport<Quiz>(db, "Quiz", Quiz::class), QuizDao {

    override fun insert(items: List<Quiz>) = insertAll(items)

    /**
     * Returns null when no Quiz row has this id, because firstOrNull turns an empty result into
     * null.
     */
    override fun getQuizById(id: Long): Quiz? =
        select("SELECT * FROM `Quiz` WHERE `id` = ?", id).firstOrNull()
}
