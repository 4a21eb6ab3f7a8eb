/*
 * One data source's outcome in SpikeResponse.sources: its name, success flag and message.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are non-null, so Moshi fails parsing if any key is missing or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SpikeSource(
    @Json(name = "name") val name: String,
    @Json(name = "is_success") val isSuccess: Boolean,
    @Json(name = "message") val message: String
)
