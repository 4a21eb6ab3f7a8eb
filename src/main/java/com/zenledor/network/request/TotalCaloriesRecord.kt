/*
 * One calorie reading for a start–end interval; both times default to empty strings, and value and
 * metadata default to null.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TotalCaloriesRecord(
    @Json(name = "startTime") val startTime: String = "",
    @Json(name = "endTime") val endTime: String = "",
    @Json(name = "value") val value: Double? = null,
    @Json(name = "metadata") val metadata: HCRecordMetadata?=null
)
