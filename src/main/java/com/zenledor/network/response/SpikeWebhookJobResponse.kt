/*
 * Models one webhook job as an immutable value parsed by Moshi, with ids, a date range, timestamps
 * and a list of source entries.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills a missing string field with an empty string and a missing
 * payloadSize with 0, but sources has no default, so it stays null when its key is absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SpikeWebhookJobResponse(
   @Json(name = "accountId") val accountId: String = "",
   @Json(name = "applicationId") val applicationId: String = "",
   @Json(name = "endUserId") val endUserId: String = "",
   @Json(name = "notificationId") val notificationId: String = "",
   @Json(name = "dataType") val dataType: String = "",
   @Json(name = "payloadSize") val payloadSize: Long = 0,
   @Json(name = "callbackUrl") val callbackUrl: String = "",
   @Json(name = "dateFrom") val dateFrom: String = "",
   @Json(name = "dateTo") val dateTo: String = "",
   @Json(name = "sources") val sources: List<SpikeSourceWebhook>?,
   @Json(name = "collectedAt") val collectedAt: String = "",
   @Json(name = "submittedAt") val submittedAt: String = "",
)
