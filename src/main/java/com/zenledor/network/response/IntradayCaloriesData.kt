/*
 * Holds one intraday calorie reading: a time, a value, an integer level and a mets figure.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi maps the snake-free keys level, mets, time and value onto these nullable properties.
 */
@JsonClass(generateAdapter = true)
@Keep
data class IntradayCaloriesData(
    @Json(name = "level") val level: Int?,
    @Json(name = "mets") val mets: Int?,
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Double?
)
