/*
 * Stores Promo rows and fetches one by id. PromoDao_Impl maps both interface methods onto
 * ContentDaoSupport's insertAll and select for the Promo table.
 */
package com.pl.library.cms.content.database.dao.playlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.pl.library.cms.content.database.dao.ContentDaoSupport
import com.pl.library.cms.content.database.models.promo.Promo

@Dao
interface PromoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Promo>)

    @Query("SELECT * FROM `Promo` WHERE `id` = ?")
    fun getPromoById(id: Long): Promo?
}

class PromoDao_Impl(db: RoomDatabase) : ContentDaoSupport<Promo>(db, "Promo", Promo::class), PromoDao {

    override fun insert(items: List<Promo>) = insertAll(items)

    /**
     * Returns null when no Promo row has this id; otherwise it returns the first row the query
     * yields.
     */
    override fun getPromoById(id: Long): Promo? =
        select("SELECT * FROM `Promo` WHERE `id` = ?", id).firstOrNull()
}
