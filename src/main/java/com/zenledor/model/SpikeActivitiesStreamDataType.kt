/*
 * Reads activities-stream records from Health Connect for a time window and sends them to the
 * Spike API, either for an immediate result (getData) or as a webhook job (postData). Both methods
 * follow the same order: split the window into ranges, stamp collectedAt, read the raw data, stamp
 * submittedAt, log, submit, and then map the result. An ApiSuccess is turned into a model object,
 * and any other result is logged and thrown as SpikeServerException. Every log call is skipped
 * when the logger is null.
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
 *  Data type for activities stream data
 */
@Keep
class SpikeActivitiesStreamDataType : SpikeDataType<SpikeActivitiesStreamData>() {


    /**
     * Returns the data the server sends back for the submitted records, wrapped as
     * SpikeActivitiesStreamData.
     */
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeActivitiesStreamData {
        // The from..to window is split into intervals, and Health Connect is read over these
        // intervals rather than over the single window.
        val intervals = DateTimeUtils.buildRanges(from, to)
        // collectedAt is taken before the Health Connect read and submittedAt after it, so
        // together they bracket the read, and both are sent with the data.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readActivitiesStream(intervals)
        val submittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeActivitiesStreamDataType.getData() with rawData: ", rawData, it) }
        // The original from and to are submitted, not the intervals built from them.
        val result = zenleDor.submitData(
            rawData = rawData,
            type = SpikeRawDataType.ACTIVITIES_STREAM,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )
        // Only ApiSuccess produces a return value. Every other result type ends in the same
        // SpikeServerException, so callers cannot tell failure kinds apart here.
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeActivitiesStreamDataType.getData() success with result: ", result, it) }
                val response = result.data
                // Each date string in the response is parsed only when it is present, and a
                // missing one stays null. The entries are passed through as they are, and the
                // SpikeActivitiesStreamData constructor narrows them and replaces null with an
                // empty list.
                return SpikeActivitiesStreamData(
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
                logger?.let { FailureLogger.logFailure("SpikeActivitiesStreamDataType.getData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }

    }

    /**
     * This declares the exceptions for Java callers. Of these, the body itself throws only
     * SpikeServerException.
     */
    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeInvalidDateRangeException::class,
        SpikeExceptions.SpikePermissionsNotGrantedException::class,
        SpikeExceptions.SpikeServerException::class
    )
    /**
     * Reads and submits the data in the same way as getData but through submitWebhook. It returns
     * a SpikeWebhookJob that describes the webhook delivery instead of the data.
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
        val rawData = healthConnectManager.readActivitiesStream(intervals)
        val submittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeActivitiesStreamDataType.postData() with rawData: ", rawData, it) }
        val result = zenleDor.submitWebhook(
            rawData = rawData,
            type = SpikeRawDataType.ACTIVITIES_STREAM,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeActivitiesStreamDataType.postData() success with result: ", result, it) }
                val webhookJob = result.data
                // Unlike getData, every date field of the webhook job is parsed with no null
                // check, and dataType is set to this instance.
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
                // Failure handling matches getData: the result is logged, then
                // SpikeServerException is thrown.
                logger?.let { FailureLogger.logFailure("SpikeActivitiesStreamDataType.postData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
