/*
 * Holds one calorie reading interval, with its times kept as raw strings and every measurement
 * optional.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ActiveCaloriesRecord(
    @Json(name = "startTime")
    val startTime: String = "",
    @Json(name = "endTime")
    val endTime: String = "",
    @Json(name = "value")
    val value: Double? = null,
    @Json(name = "level")
    val level: Int? = null,
    @Json(name = "mets")
    val mets: Double? = null,
    @Json(name = "metadata")
    val metadata: HCRecordMetadata? = null
)
