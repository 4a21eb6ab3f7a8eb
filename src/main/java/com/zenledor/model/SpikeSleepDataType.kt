package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import com.zenledor.SpikeLogger
import healthconnect.HealthConnectManager
import api.SpikeApi
import api.ApiSuccess
import timing.TimeRange
import datetime.parse
import datetime.toRanges
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

@Keep
class SpikeSleepDataType : SpikeDataType<SpikeSleepData>() {

    /**
     * Reads sleep sessions over a widened window, so sessions that began the evening before are
     * still included.
     */
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeSleepData {
        val timeRanges = from.toRanges(to)
        // When the span splits into several ranges, sessions are read from the start of the first
        // range to the end of the last one.
        val (actualStartTime, actualEndTime) = if (timeRanges.size > 1) {
            // get start of first range to end of last range
            timeRanges.first().start to timeRanges.last().end
        } else {
            // get day before start date at 3 PM/15:00, to end date at 3 PM/15:00
            from.minusDays(1).truncatedTo(ChronoUnit.DAYS).withHour(15).toInstant() to
                    to.truncatedTo(ChronoUnit.DAYS).withHour(15).toInstant()
        }

        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readSleepSessions(TimeRange(actualStartTime, actualEndTime))
        val postedAt = OffsetDateTime.now()

        logger?.logDebug("SpikeSleepDataType.getData() with rawData: ", rawData)

        // The server receives the caller's from and to, not the widened window used for the read.
        when (val response = zenleDor.fetchData(
            rawData,
            SpikeRawDataType.SLEEP,
            from,
            to,
            collectedAt,
            postedAt,
            spikeUserId
        )) {
            is ApiSuccess -> {
                logger?.logSuccess("SpikeSleepDataType.getData() success with result: ", response)

                val spikeData = response.data
                return SpikeSleepData(
                    spikeData.dateFrom?.parse(logger),
                    spikeData.dateTo?.parse(logger),
                    spikeData.endUserId,
                    spikeData.sources,
                    spikeData.collectedAt?.parse(logger),
                    spikeData.entries
                )
            }

            else -> {
                logger?.logFailure("SpikeSleepDataType.getData() failed with result: ", response)
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeInvalidDateRangeException::class,
        SpikeExceptions.SpikePermissionsNotGrantedException::class,
        SpikeExceptions.SpikeServerException::class,
    )
    /**
     * Same window rules as getData. The result is posted as a webhook job instead of being
     * returned directly.
     */
    override suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeWebhookJob {
        val timeRanges = from.toRanges(to)
        val (actualStartTime, actualEndTime) = if (timeRanges.size > 1) {
            // get start of first range to end of last range
            timeRanges.first().start to timeRanges.last().end
        } else {
            // get day before start date at 3 PM/15:00, to end date at 3 PM/15:00
            from.truncatedTo(ChronoUnit.DAYS).minusDays(1).withHour(15).toInstant() to
                    to.truncatedTo(ChronoUnit.DAYS).withHour(15).toInstant()
        }

        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readSleepSessions(TimeRange(actualStartTime, actualEndTime))
        val postedAt = OffsetDateTime.now()

        logger?.logDebug("SpikeSleepDataType.postData() with rawData: ", rawData)

        when (val response = zenleDor.postData(
            rawData,
            SpikeRawDataType.SLEEP,
            from,
            to,
            collectedAt,
            postedAt,
            spikeUserId
        )) {
            is ApiSuccess -> {
                logger?.logSuccess("SpikeSleepDataType.postData() success with result: ", response)

                val data = response.data
                val submittedAt = data.submittedAt.parse(logger)
                return SpikeWebhookJob(
                    data.notificationId,
                    this,
                    data.payloadSize,
                    data.callbackUrl,
                    data.dateFrom.parse(logger),
                    data.dateTo.parse(logger),
                    data.collectedAt.parse(logger),
                    submittedAt
                )
            }

            else -> {
                logger?.logFailure("SpikeSleepDataType.postData() failed with result: ", response)
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
