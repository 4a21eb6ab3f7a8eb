/*
 * Request body reporting the operating system, its version and the SDK version.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No defaults, so decoding needs all three keys present.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class SessionsRequest(
    @param:Json(name = "os") val os: String,
    @param:Json(name = "os_version") val osVersion: String,
    @param:Json(name = "spike_sdk_version") val spikeSdkVersion: String,
)
