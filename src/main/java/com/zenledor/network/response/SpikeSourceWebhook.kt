/*
 * Same shape as SpikeSource, but reads the success flag from the key isSuccess instead of
 * is_success.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null fields: a missing or null key makes Moshi throw while parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SpikeSourceWebhook(
    @Json(name = "name") val name: String,
    @Json(name = "isSuccess") val isSuccess: Boolean,
    @Json(name = "message") val message: String
)
