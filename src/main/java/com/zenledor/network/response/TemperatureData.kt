/*
 * Holds the temperature block of a JSON response, mapping four snake_case keys onto nullable
 * fields that a Moshi-generated adapter fills.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TemperatureData(
    @Json(name = "skin_temperature")
    val skinTemperature: DetailedTemperatureData?,

    @Json(name = "core_temperature")
    val coreTemperature: DetailedTemperatureData?,

    @Json(name = "baseline_core_temperature")
    val baselineCoreTemperature: DetailedTemperatureData?,

    @Json(name = "diff_from_baseline_temperature")
    val diffFromBaselineTemperature: DiffFromBaselineTemperatureData?
)
