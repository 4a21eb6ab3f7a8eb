/*
 * Reads oxygen-saturation records from Health Connect over ranges built from the requested window
 * and sends them to the Spike API, either for an immediate result (getData) or as a webhook job
 * (postData). Both methods follow the same order: build ranges, stamp collectedAt, read records,
 * stamp postedAt, optionally log the raw data, submit, then map an ApiSuccess into a model or log
 * and throw on any other response. No state is kept between calls; the manager, API client and
 * logger are all passed in.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import com.zenledor.SpikeLogger
import healthconnect.HealthConnectManager
import api.SpikeApi
import api.ApiSuccess
import datetime.DateTimeUtils
import rawdatalog.DebugLogger
import resultlog.FailureLogger
import resultlog.SuccessLogger
import java.time.OffsetDateTime

@Keep
class SpikeOxygenSaturationDataType : SpikeDataType<SpikeOxygenSaturationData>() {

    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeOxygenSaturationData {
        // The records are read over these built ranges, but the API receives the caller's original
        // from and to, not the ranges.
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        // collectedAt and postedAt are taken just before and just after the Health Connect read,
        // so their gap is the read's duration; both are sent with the payload.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readRecords(timeRanges)
        val postedAt = OffsetDateTime.now()

        // Each logging step runs only when a logger is supplied; with a null logger the call goes
        // ahead without logging.
        logger?.let { DebugLogger.logRawData("SpikeOxygenSaturationDataType.getData() with rawData: ", rawData, it) }

        when (val response = zenleDor.submitData(
            rawData,
            SpikeRawDataType.OXYGEN_SATURATION,
            from,
            to,
            collectedAt,
            postedAt,
            spikeUserId
        )) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeOxygenSaturationDataType.getData() success with result: ", response, it) }

                // Date fields in this response may be null; each is parsed only when present, so a
                // missing date stays null in the returned model.
                val spikeData = response.data
                return SpikeOxygenSaturationData(
                    spikeData.dateFrom?.let { DateTimeUtils.parseDate(it, logger) },
                    spikeData.dateTo?.let { DateTimeUtils.parseDate(it, logger) },
                    spikeData.endUserId,
                    spikeData.sources,
                    spikeData.collectedAt?.let { DateTimeUtils.parseDate(it, logger) },
                    spikeData.entries
                )
            }

            else -> {
                logger?.let { FailureLogger.logFailure("SpikeOxygenSaturationDataType.getData() failed with result: ", response, it) }
                // Any response other than ApiSuccess becomes the same server exception, whatever
                // kind of failure it was.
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
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readRecords(timeRanges)
        val postedAt = OffsetDateTime.now()

        logger?.let { DebugLogger.logRawData("SpikeOxygenSaturationDataType.postData() with rawData: ", rawData, it) }

        when (val response = zenleDor.submitWebhook(
            rawData,
            SpikeRawDataType.OXYGEN_SATURATION,
            from,
            to,
            collectedAt,
            postedAt,
            spikeUserId
        )) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeOxygenSaturationDataType.postData() success with result: ", response, it) }

                val data = response.data
                // Unlike getData, these response dates are parsed without null checks, and this
                // instance is passed to the job along with the notification id, payload size and
                // callback URL.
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
                logger?.let { FailureLogger.logFailure("SpikeOxygenSaturationDataType.postData() failed with result: ", response, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
