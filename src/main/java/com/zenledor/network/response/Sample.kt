/*
 * Describes one recorded activity sample: position, elevation, distance, speed, heart rate,
 * cadence, power and timing. Moshi's generated adapter reads each field, all nullable, from
 * snake_case JSON keys.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Bike cadence, power and swim cadence are typed Any?, so Moshi stores whatever JSON value
 * arrives. A number becomes a Double, and text, objects or arrays become String, Map or List, so
 * callers must check the type.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Sample(
    @Json(name = "air_temperature") val airTemperature: Double?,
    @Json(name = "bike_cadence_rpm") val bikeCadenceRpm: Any?,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "elevation") val elevation: Double?,
    @Json(name = "heartrate") val heartrate: Int?,
    @Json(name = "latitude_in_degree") val latitudeInDegree: Double?,
    @Json(name = "longitude_in_degree") val longitudeInDegree: Double?,
    @Json(name = "moving_time") val movingTime: Int?,
    @Json(name = "power_in_watts") val powerInWatts: Any?,
    @Json(name = "speed") val speed: Double?,
    @Json(name = "steps_per_minute") val stepsPerMinute: Double?,
    @Json(name = "swim_cadence_strokes_per_minute") val swimCadenceStrokesPerMinute: Any?,
    @Json(name = "time_end") val timeEnd: String?,
    @Json(name = "time_start") val timeStart: String?,
    @Json(name = "timer_duration") val timerDuration: Int?
)
