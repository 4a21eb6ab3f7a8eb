/*
 * Stores and reads the bar finder's cities in table city. CityDao_Impl relies on RugbyDaoSupport
 * for inserts and queries and supplies only the row mapping in both directions.
 */
package com.pl.rwc.barfinder.data.local

import android.content.ContentValues
import android.database.Cursor
import androidx.room.RoomDatabase
import com.pl.rwc.barfinder.domain.entity.CityEntity
import com.pl.library.cms.rugby.database.dao.RugbyDaoSupport

/** The cities the bar finder caches. */
interface CityDao {
    fun insert(cities: List<CityEntity>)

    fun getCities(): List<CityEntity>
}

/** The implementation BarFinderDb_Impl creates, on the same row support as the rugby DAOs. */
class CityDao_Impl(db: RoomDatabase) : RugbyDaoSupport<CityEntity>(db, "city"), CityDao {

    override fun insert(cities: List<CityEntity>) = insertAll(cities)

    /**
     * Returns every cached city, ordered by name.
     */
    override fun getCities(): List<CityEntity> = select("SELECT * FROM `city` ORDER BY `name`")

    override fun toValues(item: CityEntity) = ContentValues().apply {
        put("id", item.id)
        put("name", item.name)
        put("imageUrl", item.imageUrl)
        put("latitude", item.latitude)
        put("longitude", item.longitude)
    }

    /**
     * Arguments follow CityEntity's constructor order; id, name and imageUrl are read with !!, so
     * a NULL in any of them throws NullPointerException.
     */
    override fun fromCursor(cursor: Cursor) = CityEntity(
        cursor.long("id")!!, cursor.string("name")!!, cursor.string("imageUrl")!!,
        cursor.double("latitude"), cursor.double("longitude")
    )

    private fun Cursor.double(column: String) = getDouble(getColumnIndexOrThrow(column))
}
