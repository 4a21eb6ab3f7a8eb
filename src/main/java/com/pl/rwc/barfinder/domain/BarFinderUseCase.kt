package com.pl.rwc.barfinder.domain

import com.pl.rwc.barfinder.data.local.BarFinderDb
import com.pl.rwc.barfinder.data.remote.BarFinderService
import com.pl.rwc.barfinder.data.remote.TournamentBarFinderDto
import com.pl.rwc.barfinder.domain.entity.BarEntity
import com.pl.rwc.barfinder.domain.entity.CityEntity
import javax.inject.Inject

/** The bar finder's events: fetched from [service], then kept in the bar finder's database [db]. */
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
}
