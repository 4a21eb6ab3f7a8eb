/*
 * Stores and reads the bar finder's bars in table bar. BarDao_Impl relies on RugbyDaoSupport for
 * inserting and querying and supplies only the mapping: toValues turns a BarEntity into a row, and
 * fromCursor turns a row back into a BarEntity, using the same column names both ways.
 */
package com.pl.rwc.barfinder.data.local

import android.content.ContentValues
import android.database.Cursor
import androidx.room.RoomDatabase
import com.pl.rwc.barfinder.domain.entity.BarEntity
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport

/** The bars the bar finder caches, each in one city. */
interface BarDao {
    fun insert(bars: List<BarEntity>)

    fun getBarsInCity(cityId: Long): List<BarEntity>
}

/** The implementation BarFinderDb_Impl creates, on the same row support as the rugby DAOs. */
class BarDao_Impl(db: RoomDatabase) : RugbyDaoSupport<BarEntity>(db, "bar"), BarDao {

    override fun insert(bars: List<BarEntity>) = insertAll(bars)

    /**
     * Returns one city's bars ordered by name, with the city id bound to the query's placeholder.
     */
    override fun getBarsInCity(cityId: Long): List<BarEntity> =
        select("SELECT * FROM `bar` WHERE `city_id` = ? ORDER BY `name`", cityId)

    override fun toValues(item: BarEntity) = ContentValues().apply {
        put("id", item.id)
        put("city_id", item.cityId)
        put("name", item.name)
        put("imageUrl", item.imageUrl)
        put("description", item.description)
        put("address", item.address)
        put("workingHours", item.workingHours)
        put("foods", item.foods)
        put("drinks", item.drinks)
        put("phone", item.phone)
        put("website", item.website)
        put("social", item.social)
        // The entity's hasWifi goes into column hasWiFi. The three flags are stored by SQLite as 1
        // or 0, which fromCursor reads back by comparing with 1.
        put("hasWiFi", item.hasWifi)
        put("hasRwcOnTv", item.hasRwcOnTv)
        put("hasHeinekenPromo", item.hasHeinekenPromo)
        put("latitude", item.latitude)
        put("longitude", item.longitude)
    }

    /**
     * Arguments are positional and must follow BarEntity's constructor order. Every text and id
     * column is read with !!, so a NULL in any of them throws NullPointerException.
     */
    override fun fromCursor(cursor: Cursor) = BarEntity(
        cursor.long("id")!!, cursor.long("city_id")!!, cursor.string("name")!!, cursor.string("imageUrl")!!,
        cursor.string("description")!!, cursor.string("address")!!, cursor.string("workingHours")!!,
        cursor.string("foods")!!, cursor.string("drinks")!!, cursor.string("phone")!!,
        cursor.string("website")!!, cursor.string("social")!!, cursor.int("hasWiFi") == 1,
        cursor.int("hasRwcOnTv") == 1, cursor.int("hasHeinekenPromo") == 1,
        cursor.double("latitude"), cursor.double("longitude")
    )

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent from the
     * result.
     */
    private fun Cursor.double(column: String) = getDouble(getColumnIndexOrThrow(column))
}
