/*
 * Fetches distance records from Health Connect for the span from..to and submits them to the Spike
 * API, either through getData, which returns SpikeDistanceData, or through postData, which returns
 * a SpikeWebhookJob. Both methods share the same sequence: build ranges, time and perform the
 * read, optionally log the raw data, submit with SpikeRawDataType.DISTANCE, then branch. On
 * ApiSuccess the response is mapped to a result, and anything else is logged and turned into
 * SpikeServerException.
 */
package com.zenledor.model

import api.ApiSuccess
import api.SpikeApi
import androidx.annotation.Keep
import com.zenledor.SpikeLogger
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import healthconnect.HealthConnectManager
import datetime.DateTimeUtils
import rawdatalog.DebugLogger
import resultlog.FailureLogger
import resultlog.SuccessLogger
import java.time.OffsetDateTime

@Keep
class SpikeDistanceDataType :
    SpikeDataType<SpikeDistanceData>() {
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeDistanceData {
        // Records are read per range built here, while from and to themselves go to the server
        // unchanged.
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readDistance(timeRanges)
        // This is stamped after readDistance returns, so the gap from collectedAt covers the read.
        val spikeSubmittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeDistanceDataType.getData() with rawData: ", rawData, it) }
        // The trailing spikeUserId is positional, and it binds only while the named arguments
        // before it keep their declared order.
        val result = zenleDor.submitData(
            rawData = rawData,
            type = SpikeRawDataType.DISTANCE,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = spikeSubmittedAt,
            spikeUserId
        )
        // The success branch returns and the else branch throws, so a result that is not
        // ApiSuccess never yields partial data.
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeDistanceDataType.getData() success with result: ", result, it) }
                val response = result.data
                // Dates are parsed only when present, so a missing one stays null; entries are
                // handed over as received and narrowed by SpikeDistanceData.
                return SpikeDistanceData(
                    dateFrom = response.dateFrom?.let { DateTimeUtils.parseDate(it, logger) },
                    dateTo = response.dateTo?.let { DateTimeUtils.parseDate(it, logger) },
                    endUserId = response.endUserId,
                    sources = response.sources,
                    collectedAt = response.collectedAt?.let {
                        DateTimeUtils.parseDate(
                            it,
                            logger
                        )
                    },
                    entries = response.entries
                )
            }

            else -> {
                logger?.let { FailureLogger.logFailure("SpikeDistanceDataType.getData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeInvalidDateRangeException::class,
        SpikeExceptions.SpikePermissionsNotGrantedException::class,
        SpikeExceptions.SpikeServerException::class
    )
    override suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeWebhookJob {
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readDistance(timeRanges)
        val spikeSubmittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeDistanceDataType.postData() with rawData: ", rawData, it) }
        // This sends the same payload shape as getData, but through submitWebhook, so the response
        // describes a job rather than the data.
        val result = zenleDor.submitWebhook(
            rawData = rawData,
            type = SpikeRawDataType.DISTANCE,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = spikeSubmittedAt,
            spikeUserId
        )
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeDistanceDataType.postData() success with result: ", result, it) }
                val response = result.data
                // dataType = this records the distance type as the job's source.
                return SpikeWebhookJob(
                    notificationId = response.notificationId,
                    dataType = this,
                    submittedAt = DateTimeUtils.parseDate(response.submittedAt, logger),
                    payloadSize = response.payloadSize,
                    callbackUrl = response.callbackUrl,
                    dateFrom = DateTimeUtils.parseDate(response.dateFrom, logger),
                    dateTo = DateTimeUtils.parseDate(response.dateTo, logger),
                    collectedAt = DateTimeUtils.parseDate(response.collectedAt, logger)
                )
            }

            else -> {
                // The failing result is logged first, because the exception thrown next is built
                // with no arguments and carries none of its details.
                logger?.let { FailureLogger.logFailure("SpikeDistanceDataType.postData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

}
