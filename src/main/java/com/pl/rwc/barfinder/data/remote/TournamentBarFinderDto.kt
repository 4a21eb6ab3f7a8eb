/*
 * Holds the bar finder's remote data as nested Kotlin data classes: a list of cities, each
 * carrying its own bars.
 */
package com.pl.rwc.barfinder.data.remote

/** The events API's answer: the host cities, each with the bars that show the tournament. */
data class TournamentBarFinderDto(val cities: List<CityDto> = emptyList()) {

    /**
     * id, name, latitude and longitude must always be given; imageUrl and bars fall back to empty
     * when a Kotlin caller leaves them out.
     */
    data class CityDto(
        val id: Long,
        val name: String,
        val imageUrl: String = "",
        val latitude: Double,
        val longitude: Double,
        val bars: List<BarDto> = emptyList(),
    )

    /**
     * Only id, name and the coordinates lack defaults here too: the text fields default to empty
     * and the three flags to false.
     */
    data class BarDto(
        val id: Long,
        val name: String,
        val imageUrl: String = "",
        val description: String = "",
        val address: String = "",
        val workingHours: String = "",
        val foods: String = "",
        val drinks: String = "",
        val phone: String = "",
        val website: String = "",
        val social: String = "",
        val hasWiFi: Boolean = false,
        val hasRwcOnTv: Boolean = false,
        val hasHeinekenPromo: Boolean = false,
        val latitude: Double,
        val longitude: Double,
    )
}
