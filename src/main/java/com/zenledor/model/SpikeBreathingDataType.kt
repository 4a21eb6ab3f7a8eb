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

/**
 * Kept so shrinking leaves this type intact when it is looked up or passed around as a data type.
 */
@Keep
internal class SpikeBreathingDataType internal constructor() : SpikeDataType<SpikeBreathingData>() {

    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeBreathingData {
        // The window from..to is split into the ranges read from Health Connect, while the API
        // still receives the original bounds.
        val timeRanges = createTimeRanges(from, to)
        val retrievedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readBreathingData(timeRanges)
        // retrievedAt is taken before the read and sentAt after it, so the pair brackets the time
        // spent reading.
        val sentAt = OffsetDateTime.now()

        logger?.d { "SpikeBreathingDataType.getData() with rawData: $rawData" }
        // The raw type must match the reader above; BREATHING pairs with readBreathingData.
        return when (val result = zenleDor.getData(rawData, SpikeRawDataType.BREATHING, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.d { "SpikeBreathingDataType.getData() success with result: $result" }
                // Nullable response dates become null fields here rather than an error.
                SpikeBreathingData(
                    dateFrom = result.data.dateFrom?.toOffsetDateTime(logger),
                    dateTo = result.data.dateTo?.toOffsetDateTime(logger),
                    endUserId = result.data.endUserId,
                    sources = result.data.sources,
                    collectedAt = result.data.collectedAt?.toOffsetDateTime(logger),
                    entries = result.data.entries,
                )
            }

            else -> {
                logger?.w { "SpikeBreathingDataType.getData() failed with result: $result" }
                // Every non-success result maps to one server exception, with the detail kept only
                // in the log.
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
        // Windowing and timestamps match getData so both paths describe the same span.
        val timeRanges = createTimeRanges(from, to)
        val retrievedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readBreathingData(timeRanges)
        val sentAt = OffsetDateTime.now()

        logger?.d { "SpikeBreathingDataType.postData() with rawData: $rawData" }
        return when (val result = zenleDor.postData(rawData, SpikeRawDataType.BREATHING, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.d { "SpikeBreathingDataType.postData() success with result: $result" }
                // The job keeps this instance as its data type, and each date is converted without
                // a null check.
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
                logger?.w { "SpikeBreathingDataType.postData() failed with result: $result" }
                // Nothing is returned on failure; the result is logged and a server exception is
                // thrown.
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
