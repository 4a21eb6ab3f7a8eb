package com.zenledor.model

import api.ApiSuccess
import api.SpikeApi
import androidx.annotation.Keep
import com.zenledor.SpikeLogger
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import healthconnect.HealthConnectManager
import util.createTimeRanges
import util.toOffsetDateTime
import java.time.OffsetDateTime

@Keep
internal class SpikeBodyDataType internal constructor() : SpikeDataType<SpikeBodyData>() {

    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeBodyData {
        // The requested window is split into the ranges that Health Connect is read over; from and
        // to still go to the API unchanged.
        val timeRanges = createTimeRanges(from, to)
        val retrievedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readBodyData(timeRanges)
        // The read time falls between retrievedAt and sentAt, and both stamps are sent to the API
        // with the data.
        val sentAt = OffsetDateTime.now()

        logger?.d { "SpikeBodyDataType.getData() with rawData: $rawData" }
        return when (val result = zenleDor.getData(rawData, SpikeRawDataType.BODY, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.d { "SpikeBodyDataType.getData() success with result: $result" }
                SpikeBodyData(
                    dateFrom = result.data.dateFrom?.toOffsetDateTime(logger),
                    dateTo = result.data.dateTo?.toOffsetDateTime(logger),
                    endUserId = result.data.endUserId,
                    sources = result.data.sources,
                    collectedAt = result.data.collectedAt?.toOffsetDateTime(logger),
                    entries = result.data.entries,
                )
            }

            else -> {
                logger?.w { "SpikeBodyDataType.getData() failed with result: $result" }
                // Any non-success result ends in a server exception, so callers get either full
                // data or a throw.
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

    override suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeWebhookJob {
        // Same windowing as getData, so a posted job covers exactly what a fetch would.
        val timeRanges = createTimeRanges(from, to)
        val retrievedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readBodyData(timeRanges)
        val sentAt = OffsetDateTime.now()

        logger?.d { "SpikeBodyDataType.postData() with rawData: $rawData" }
        return when (val result = zenleDor.postData(rawData, SpikeRawDataType.BODY, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.d { "SpikeBodyDataType.postData() success with result: $result" }
                // Unlike the fetch path, these response dates are converted without null checks,
                // so the job always carries all four timestamps.
                SpikeWebhookJob(
                    notificationId = result.data.notificationId,
                    dataType = this,
                    submittedAt = result.data.submittedAt.toOffsetDateTime(logger),
                    payloadSize = result.data.payloadSize,
                    callbackUrl = result.data.callbackUrl,
                    dateFrom = result.data.dateFrom.toOffsetDateTime(logger),
                    dateTo = result.data.dateTo.toOffsetDateTime(logger),
                    collectedAt = result.data.collectedAt.toOffsetDateTime(logger),
                )
            }

            else -> {
                logger?.w { "SpikeBodyDataType.postData() failed with result: $result" }
                // A failed post creates no job; the caller only sees the exception.
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
