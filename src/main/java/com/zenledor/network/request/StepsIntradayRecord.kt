/*
 * Maps one intraday step interval from JSON; unlike StepsRecord it also carries a metadata string.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StepsIntradayRecord(
    @Json(name = "startTime")
    val startTime: String = "",
    @Json(name = "endTime")
    val endTime: String = "",
    @Json(name = "value")
    val value: Long? = null,
    @Json(name = "source")
    val source: String = "",
    @Json(name = "metadata")
    val metadata: String = "",
)
