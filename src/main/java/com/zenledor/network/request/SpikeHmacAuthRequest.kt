package com.zenledor.network.request

import Xc.Json
import Xc.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class SpikeHmacAuthRequest(
    @Json(name = "application_compat_client_id") val applicationCompatClientId: String,
    @Json(name = "application_user_id") val applicationUserId: String,
    @Json(name = "signature") val signature: String,
)
