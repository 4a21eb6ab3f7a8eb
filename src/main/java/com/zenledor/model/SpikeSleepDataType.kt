/*
 * Reads sleep sessions from Health Connect and submits them to the Spike API as SLEEP data,
 * returning a SpikeSleepData result (getData) or a SpikeWebhookJob (postData). Unlike per-range
 * record reads, sleep is read as one continuous window: the span of all built ranges when there
 * are several, otherwise 15:00 the day before from until 15:00 on to's day. The rest follows the
 * same order of timestamping around the read, optional logging, submission, and mapping success or
 * throwing on failure.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import com.zenledor.SpikeLogger
import healthconnect.HealthConnectManager
import api.SpikeApi
import api.ApiSuccess
import timing.TimeRange
import datetime.DateTimeUtils
import rawdatalog.DebugLogger
import resultlog.FailureLogger
import resultlog.SuccessLogger
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

@Keep
class SpikeSleepDataType : SpikeDataType<SpikeSleepData>() {

    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeSleepData {
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        // With several ranges, one read spans from the first range's start to the last range's
        // end. Otherwise the window is anchored at 15:00 in each value's own offset: from at 09:30
        // on some day and to at 08:00 two days later give 15:00 on the day before from's day
        // through 15:00 on to's day, so a session starting that previous evening falls inside. A
        // to later than 15:00 still ends the window at 15:00 that day.
        val (actualStartTime, actualEndTime) = if (timeRanges.size > 1) {
            // get start of first range to end of last range
            timeRanges.first().first.toInstant() to timeRanges.last().second.toInstant()
        } else {
            // get day before start date at 3 PM/15:00, to end date at 3 PM/15:00
            from.minusDays(1).truncatedTo(ChronoUnit.DAYS).withHour(15).toInstant() to
                    to.truncatedTo(ChronoUnit.DAYS).withHour(15).toInstant()
        }

        // collectedAt and postedAt are taken just before and after the single read, and both go to
        // the API.
        val collectedAt = OffsetDateTime.now()
        // Sleep uses readSleepSessions with one TimeRange of Instants instead of readRecords over
        // the range list; the API still receives the caller's from and to.
        val rawData = healthConnectManager.readSleepSessions(TimeRange(actualStartTime, actualEndTime))
        val postedAt = OffsetDateTime.now()

        logger?.let { DebugLogger.logRawData("SpikeSleepDataType.getData() with rawData: ", rawData, it) }

        when (val response = zenleDor.submitData(
            rawData,
            SpikeRawDataType.SLEEP,
            from,
            to,
            collectedAt,
            postedAt,
            spikeUserId
        )) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeSleepDataType.getData() success with result: ", response, it) }

                // Nullable response dates are parsed only when present; entries pass straight to
                // SpikeSleepData, which narrows them to sleep items.
                val spikeData = response.data
                return SpikeSleepData(
                    spikeData.dateFrom?.let { DateTimeUtils.parseDate(it, logger) },
                    spikeData.dateTo?.let { DateTimeUtils.parseDate(it, logger) },
                    spikeData.endUserId,
                    spikeData.sources,
                    spikeData.collectedAt?.let { DateTimeUtils.parseDate(it, logger) },
                    spikeData.entries
                )
            }

            else -> {
                logger?.let { FailureLogger.logFailure("SpikeSleepDataType.getData() failed with result: ", response, it) }
                // Every non-success response maps to SpikeServerException after an optional
                // failure log.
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
    override suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeWebhookJob {
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        // Same window choice as getData; here from is truncated before stepping back a day, which
        // gives the same 15:00 result because OffsetDateTime keeps its offset through both steps.
        val (actualStartTime, actualEndTime) = if (timeRanges.size > 1) {
            // get start of first range to end of last range
            timeRanges.first().first.toInstant() to timeRanges.last().second.toInstant()
        } else {
            // get day before start date at 3 PM/15:00, to end date at 3 PM/15:00
            from.truncatedTo(ChronoUnit.DAYS).minusDays(1).withHour(15).toInstant() to
                    to.truncatedTo(ChronoUnit.DAYS).withHour(15).toInstant()
        }

        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readSleepSessions(TimeRange(actualStartTime, actualEndTime))
        val postedAt = OffsetDateTime.now()

        logger?.let { DebugLogger.logRawData("SpikeSleepDataType.postData() with rawData: ", rawData, it) }

        when (val response = zenleDor.submitWebhook(
            rawData,
            SpikeRawDataType.SLEEP,
            from,
            to,
            collectedAt,
            postedAt,
            spikeUserId
        )) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeSleepDataType.postData() success with result: ", response, it) }

                val data = response.data
                // Response dates here are parsed without null checks, and this instance is handed
                // to the job along with the notification id, payload size and callback URL.
                val submittedAt = DateTimeUtils.parseDate(data.submittedAt, logger)
                return SpikeWebhookJob(
                    data.notificationId,
                    this,
                    data.payloadSize,
                    data.callbackUrl,
                    DateTimeUtils.parseDate(data.dateFrom, logger),
                    DateTimeUtils.parseDate(data.dateTo, logger),
                    DateTimeUtils.parseDate(data.collectedAt, logger),
                    submittedAt
                )
            }

            else -> {
                logger?.let { FailureLogger.logFailure("SpikeSleepDataType.postData() failed with result: ", response, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
