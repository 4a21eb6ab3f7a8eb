package com.pl.rwc.barfinder.data.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.barfinder.domain.entity.BarEntity
import com.pl.rwc.barfinder.domain.entity.CityEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarFinderDbTest {

    private lateinit var db: BarFinderDb

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BarFinderDb::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    private fun bar(id: Long, cityId: Long, name: String, wifi: Boolean) = BarEntity(
        id, cityId, name, "img", "desc", "1 Street", "18-24", "food", "beer", "123", "https://bar",
        "", wifi, true, false, 35.6, 139.7
    )

    /** The cache: cities and bars stored through the generated database, bars read back per city. */
    @Test
    fun barsAreStoredAndReadBackPerCity() {
        db.cityDao().insert(listOf(CityEntity(2, "Tokyo", "t", 35.6, 139.7), CityEntity(1, "Osaka", "o", 34.7, 135.5)))
        db.barDao().insert(listOf(bar(10, 2, "Zeta", true), bar(11, 2, "Alpha", false), bar(12, 1, "Kobe", false)))
        // A second load replaces a bar by its id.
        db.barDao().insert(listOf(bar(10, 2, "Zeta", false)))

        assertEquals(listOf("Osaka", "Tokyo"), db.cityDao().getCities().map { it.name })
        val tokyo = db.barDao().getBarsInCity(2)
        assertEquals(listOf("Alpha", "Zeta"), tokyo.map { it.name })
        assertEquals(listOf(false, false), tokyo.map { it.hasWifi })

        db.clearAllTables()
        assertEquals(emptyList<CityEntity>(), db.cityDao().getCities())
    }
}
