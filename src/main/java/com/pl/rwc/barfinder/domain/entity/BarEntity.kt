package com.pl.rwc.barfinder.domain.entity

/** A row of the bar finder's `bar` table (see BarFinderDb_Impl's schema); `social` is kept as stored. */
data class BarEntity(
    val id: Long,
    val cityId: Long,
    val name: String,
    val imageUrl: String,
    val description: String,
    val address: String,
    val workingHours: String,
    val foods: String,
    val drinks: String,
    val phone: String,
    val website: String,
    val social: String,
    val hasWifi: Boolean,
    val hasRwcOnTv: Boolean,
    val hasHeinekenPromo: Boolean,
    val latitude: Double,
    val longitude: Double
)
