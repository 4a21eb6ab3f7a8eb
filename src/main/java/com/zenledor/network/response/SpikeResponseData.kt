/*
 * Sealed type shared by the items of SpikeResponse.entries.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi codegen builds no adapter for this type.
 */
@JsonClass(generateAdapter = false)
@Keep
sealed interface SpikeResponseData {
    @Json(ignore = true)
    val dataType: String
}
