/*
 * Carries a client id, a user id and a signature as one JSON object.
 */
package com.zenledor.network.request


import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires all three keys, since none has a default.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SpikeHmacAuthRequest(
    @Json(name = "application_compat_client_id") val applicationCompatClientId: String,
    @Json(name = "application_user_id") val applicationUserId: String,
    @Json(name = "signature") val signature: String,
)
