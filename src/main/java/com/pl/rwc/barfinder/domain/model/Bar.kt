package com.pl.rwc.barfinder.domain.model

/** A point on the map, in degrees. */
data class GeoPoint(val latitude: Double, val longitude: Double)

/**
 * A bar on the map with what its page shows; [distance] (metres from the user or from another bar)
 * and [nearbyBars] are filled as the map needs them.
 */
data class Bar(
    val id: Long,
    val cityId: Long,
    val name: String,
    val imageUrl: String,
    val address: String,
    val location: GeoPoint,
    val description: String = "",
    val workingHours: String = "",
    val foods: String = "",
    val drinks: String = "",
    val phone: String = "",
    val website: String = "",
    val hasWifi: Boolean = false,
    val hasRwcOnTv: Boolean = false,
    val hasHeinekenPromo: Boolean = false,
) {
    var distance: Long? = null
    var nearbyBars: List<Bar> = emptyList()
}

/** A host city on the map. */
data class City(val id: Long, val name: String, val imageUrl: String, val location: GeoPoint)

/** A city with its bars. */
data class CityWithBars(val city: City, val bars: List<Bar>)

/** A bar in the search results; [distance] is metres from the user once located. */
data class BarListItem(val id: Long, val name: String, val address: String, val location: GeoPoint) {
    var distance: Long? = null
}
