/*
 * Match weather whose properties all default to null; the @Json names map each property to a
 * differently named JSON key that starts with match.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Weather(
    @Json(name = "matchWeather")
    val description: String? = null,
    @Json(name = "matchMinTemperature")
    val minTemperature: Int? = null,
    @Json(name = "matchMaxTemperature")
    val maxTemperature: Int? = null,
    @Json(name = "matchWindConditions")
    val windConditions: String? = null,
    @Json(name = "matchPitchConditions")
    val pitchConditions: String? = null
)
