package com.pl.rwc.barfinder.domain.entity

/** A row of the bar finder's `city` table (see BarFinderDb_Impl's schema). */
data class CityEntity(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val latitude: Double,
    val longitude: Double
)
