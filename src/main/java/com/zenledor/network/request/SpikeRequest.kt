/*
 * Bundles a list of raw health entries with device details, a date range, and collection and
 * submission times for one JSON upload.
 */
package com.zenledor.network.request


import android.os.Build

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults fill os, the SDK version, the callback and osVersion (read from Build.VERSION.RELEASE
 * when the object is built), so callers pass only the type, dates and entries.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SpikeRequest(
    @Json(name = "os") val os: String = "android",
    @Json(name = "os_version") val osVersion: String = Build.VERSION.RELEASE,
    @Json(name = "spike_sdk_version") val spikeSdkVersion: String = "3.1.6",
    @Json(name = "data_type") val dataType: String,
    @Json(name = "callback_url") val callbackUrl: String = " ",
    @Json(name = "date_from") val dateFrom: String,
    @Json(name = "date_to") val dateTo: String,
    @Json(name = "collected_at") val collectedAt: String,
    @Json(name = "submitted_at") val submittedAt: String,
    @Json(name = "entries") val entries: List<RawHealthData>
)
