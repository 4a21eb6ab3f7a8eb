package com.pl.rwc.barfinder.domain

import com.pl.rwc.barfinder.data.local.BarFinderDb
import com.pl.rwc.barfinder.data.remote.BarFinderService
import com.pl.rwc.barfinder.data.remote.TournamentBarFinderDto
import com.pl.rwc.barfinder.domain.entity.BarEntity
import com.pl.rwc.barfinder.domain.entity.CityEntity
import com.pl.rwc.barfinder.domain.model.Bar
import com.pl.rwc.barfinder.domain.model.BarListItem
import com.pl.rwc.barfinder.domain.model.City
import com.pl.rwc.barfinder.domain.model.CityWithBars
import com.pl.rwc.barfinder.domain.model.GeoPoint
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/** The bar finder's events: fetched from [service], kept in the bar finder's database [db] and read from there. */
class BarFinderUseCase @Inject constructor(
    private val service: BarFinderService,
    private val db: BarFinderDb,
) {
    @Volatile
    private var events: TournamentBarFinderDto? = null

    /** Fetches the events; an answer that is no success keeps the last ones. Throws when the server cannot be reached. */
    suspend fun loadEvents() {
        val response = service.getEventsAsync().await()
        response.body()?.takeIf { response.isSuccessful }?.let { events = it }
    }

    /** Stores the last fetched cities and their bars. */
    fun cacheEvents() {
        val cities = events?.cities ?: return
        db.runInTransaction {
            db.cityDao().insert(cities.map { CityEntity(it.id, it.name, it.imageUrl, it.latitude, it.longitude) })
            db.barDao().insert(cities.flatMap { city -> city.bars.map { it.toEntity(city.id) } })
        }
    }

    private fun TournamentBarFinderDto.BarDto.toEntity(cityId: Long) = BarEntity(
        id, cityId, name, imageUrl, description, address, workingHours, foods, drinks, phone, website,
        social, hasWiFi, hasRwcOnTv, hasHeinekenPromo, latitude, longitude,
    )

    /** The cached cities, each with its bars. */
    fun getCities(): LiveData<List<CityWithBars>> = liveData(Dispatchers.IO) {
        emit(db.cityDao().getCities().map { it.withBars() })
    }

    fun getCity(id: Long): LiveData<CityWithBars?> = liveData(Dispatchers.IO) {
        emit(db.cityDao().getCities().firstOrNull { it.id == id }?.withBars())
    }

    /** Every cached bar. */
    fun getBars(): LiveData<List<Bar>> = liveData(Dispatchers.IO) {
        emit(db.cityDao().getCities().flatMap { city -> db.barDao().getBarsInCity(city.id).map { it.toBar() } })
    }

    fun getBar(id: Long): LiveData<Bar?> = liveData(Dispatchers.IO) {
        emit(db.cityDao().getCities().asSequence().flatMap { db.barDao().getBarsInCity(it.id) }.firstOrNull { it.id == id }?.toBar())
    }

    /** The cached bars whose name holds [query] (any case); none without a query. */
    fun search(query: String?): LiveData<List<BarListItem>> = liveData(Dispatchers.IO) {
        if (query == null) return@liveData emit(emptyList())
        emit(db.cityDao().getCities().flatMap { db.barDao().getBarsInCity(it.id) }
            .filter { it.name.contains(query, ignoreCase = true) }
            .map { BarListItem(it.id, it.name, it.address, GeoPoint(it.latitude, it.longitude)) })
    }

    private fun CityEntity.withBars() = CityWithBars(
        City(id, name, imageUrl, GeoPoint(latitude, longitude)),
        db.barDao().getBarsInCity(id).map { it.toBar() },
    )

    private fun BarEntity.toBar() = Bar(
        id, cityId, name, imageUrl, address, GeoPoint(latitude, longitude), description, workingHours, foods,
        drinks, phone, website, hasWifi, hasRwcOnTv, hasHeinekenPromo,
    )
}
