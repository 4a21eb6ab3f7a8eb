/*
 * Collects activity-summary records from Health Connect over a from..to window and submits them to
 * the Spike API. getData returns the parsed response, and postData returns a webhook job instead.
 * Both share the same sequence: build the ranges, record collectedAt, read the data, record
 * submittedAt, log the raw data, submit, and then branch on the result. A result that is not
 * ApiSuccess is logged and converted to SpikeServerException. All logging is optional and depends
 * on a non-null logger.
 */
package com.zenledor.model

import androidx.annotation.Keep

import api.ApiSuccess
import api.SpikeApi

import rawdatalog.DebugLogger
import resultlog.SuccessLogger
import resultlog.FailureLogger

import com.zenledor.SpikeLogger

import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType


import datetime.DateTimeUtils

import java.time.OffsetDateTime
import healthconnect.HealthConnectManager

/**
 *  Data type for activities summary data
 */
@Keep
class SpikeActivitiesSummaryDataType : SpikeDataType<SpikeActivitiesSummaryData>() {

    /**
     * Submits the summary records through submitData and converts the successful response into
     * SpikeActivitiesSummaryData.
     */
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeActivitiesSummaryData {
        // The window is broken into ranges by buildRanges, and readActivitiesSummary receives
        // these ranges.
        val intervals = DateTimeUtils.buildRanges(from, to)
        // The two timestamps surround the Health Connect read: collectedAt is set before it and
        // submittedAt after it, and both go to the server.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readActivitiesSummary(intervals)
        val submittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeActivitiesSummaryDataType.getData() with rawData: ", rawData, it) }
        // The server receives the caller's from and to bounds, not the computed intervals.
        val result = zenleDor.submitData(
            rawData = rawData,
            type = SpikeRawDataType.ACTIVITIES_SUMMARY,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )
        // Any result type other than ApiSuccess is treated as a failure and always becomes
        // SpikeServerException after logging.
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeActivitiesSummaryDataType.getData() success with result: ", result, it) }
                val response = result.data
                // The nullable date strings are parsed only when they are non-null. The entries
                // are left for the SpikeActivitiesSummaryData constructor to narrow, and it turns
                // null into an empty list.
                return SpikeActivitiesSummaryData(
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
                logger?.let { FailureLogger.logFailure("SpikeActivitiesSummaryDataType.getData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

    /**
     * These exceptions are declared for Java interop. The body shown throws only
     * SpikeServerException itself.
     */
    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeInvalidDateRangeException::class,
        SpikeExceptions.SpikePermissionsNotGrantedException::class,
        SpikeExceptions.SpikeServerException::class
    )
    /**
     * Follows the same read-and-submit steps as getData but calls submitWebhook. The result is a
     * SpikeWebhookJob rather than summary data.
     */
    override suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeWebhookJob {
        val intervals = DateTimeUtils.buildRanges(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readActivitiesSummary(intervals)
        val submittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeActivitiesSummaryDataType.postData() with rawData: ", rawData, it) }
        val result = zenleDor.submitWebhook(
            rawData = rawData,
            type = SpikeRawDataType.ACTIVITIES_SUMMARY,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeActivitiesSummaryDataType.postData() success with result: ", result, it) }
                val webhookJob = result.data
                // Every webhook date is parsed without a null guard, unlike the optional dates in
                // getData. dataType is set to this instance.
                return SpikeWebhookJob(
                    notificationId = webhookJob.notificationId,
                    dataType = this,
                    submittedAt = DateTimeUtils.parseDate(webhookJob.submittedAt, logger),
                    payloadSize = webhookJob.payloadSize,
                    callbackUrl = webhookJob.callbackUrl,
                    dateFrom = DateTimeUtils.parseDate(webhookJob.dateFrom, logger),
                    dateTo = DateTimeUtils.parseDate(webhookJob.dateTo, logger),
                    collectedAt = DateTimeUtils.parseDate(webhookJob.collectedAt, logger)
                )
            }
            else -> {
                // Any result other than ApiSuccess is logged, then raised as SpikeServerException.
                logger?.let { FailureLogger.logFailure("SpikeActivitiesSummaryDataType.postData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
