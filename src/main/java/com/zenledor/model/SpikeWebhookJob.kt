/*
 * Immutable record pairing a data type and payload size with a callback URL and four timestamps.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi has no built-in OffsetDateTime adapter, so one must be registered before this adapter can
 * run.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SpikeWebhookJob(
    val notificationId: String,
    val dataType: SpikeDataType<out SpikeData>,
    val payloadSize: Long,
    val callbackUrl: String,
    val dateFrom: OffsetDateTime,
    val dateTo: OffsetDateTime,
    val collectedAt: OffsetDateTime,
    val submittedAt: OffsetDateTime
)
