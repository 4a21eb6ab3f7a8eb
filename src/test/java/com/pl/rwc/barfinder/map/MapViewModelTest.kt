/*
 * Builds a BarFinderUseCase on a Retrofit service pointed at a local MockWebServer and on an
 * in-memory Room database, loads and caches one canned events answer, then drives MapViewModel and
 * BarSearchViewModel and records what their LiveData emits. describe turns each list item into a
 * string, so whole lists compare as text.
 */
package com.pl.rwc.barfinder.map

import android.location.Location
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.pl.rwc.barfinder.data.local.BarFinderDb
import com.pl.rwc.barfinder.data.remote.BarFinderService
import com.pl.rwc.barfinder.domain.BarFinderUseCase
import com.pl.rwc.barfinder.domain.model.Bar
import com.pl.rwc.barfinder.domain.model.CityWithBars
import com.pl.rwc.barfinder.search.BarSearchViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.await

/** The map's list (the cached cities, a city's bars nearest first once the user is located, and back) and the bar search. */
@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {

    private val server = MockWebServer()
    /**
     * In-memory database per test instance, closed with the server in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BarFinderDb::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * A null list becomes empty; a bar prints its name and distance, such as "Alpha 143".
     */
    private fun describe(items: List<Any>?) = items.orEmpty().map {
        when (it) {
            is MapViewModel.TextEntity -> it.text
            is CityWithBars -> it.city.name
            is Bar -> "${it.name} ${it.distance}"
            else -> it.toString()
        }
    }

    private fun cachedEvents(): BarFinderUseCase {
        // One answer is queued for the single events request.
        server.enqueue(MockResponse().setBody(
            """{"cities":[{"id":2,"name":"Tokyo","latitude":35.6,"longitude":139.7,"bars":[
              {"id":10,"name":"Zeta","latitude":35.60,"longitude":139.70},
              {"id":11,"name":"Alpha","latitude":35.62,"longitude":139.72}]},
              {"id":1,"name":"Osaka","latitude":34.7,"longitude":135.5}]}"""
        ))
        val service = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build().create(BarFinderService::class.java)
        val useCase = BarFinderUseCase(service, db)
        // loadEvents runs to completion before cacheEvents, so the cache is written from the
        // loaded answer.
        runBlocking { useCase.loadEvents() }
        useCase.cacheEvents()
        return useCase
    }

    @Test
    fun citiesThenACitysBarsNearestFirst() {
        val viewModel = MapViewModel(cachedEvents(), ApplicationProvider.getApplicationContext())
        val shown = mutableListOf<List<String>>()
        // observeForever keeps items active without a lifecycle; each emission is appended, and
        // the local await checks only the latest.
        viewModel.items.observeForever { shown += describe(it) }
        // A no-op observer keeps this LiveData active while the test reads its value.
        viewModel.getBackEnabled().observeForever { }
        fun await(expected: List<String>) {
            await { shown.lastOrNull() == expected }
            assertEquals(expected, shown.lastOrNull())
        }

        // Selecting bar -1 is expected to show the city list.
        viewModel.selectBar(-1L)
        await(listOf("Select a city", "Osaka", "Tokyo"))
        assertEquals(false, viewModel.getBackEnabled().value)

        // Alpha lies 0.001 degrees north and east, about 111 m and 90 m, giving 143; Zeta is 0.021
        // degrees off each way, about 2331 m and 1902 m, giving 3008. The expected list therefore
        // puts Alpha first.
        viewModel.updateLocation(Location("").apply { latitude = 35.621; longitude = 139.721 })
        viewModel.selectCity(2L)
        await(listOf("Bars in Tokyo", "Alpha 143", "Zeta 3008"))
        assertEquals(true, viewModel.getBackEnabled().value)

        // Going back returns to the city list.
        viewModel.goBack()
        await(listOf("Select a city", "Osaka", "Tokyo"))
    }

    /** The search: bars whose name holds the query, nearest first once the user is located in Japan. */
    @Test
    fun searchFindsBarsByNameNearestFirst() {
        val viewModel = BarSearchViewModel(cachedEvents())
        var results: List<String>? = null
        viewModel.searchResults.observeForever { list -> results = list.map { it.name } }
        // The user stands next to Zeta, so Zeta comes before Alpha.
        viewModel.setUserLocation(Location("").apply { latitude = 35.601; longitude = 139.701 })
        // The query has spaces around a capital A, yet both names are expected, so spaces and case
        // are expected to make no difference.
        viewModel.searchFor(" A ", immediate = true)
        await { results != null }
        assertEquals(listOf("Zeta", "Alpha"), results)
    }
}
