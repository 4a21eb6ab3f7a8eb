package com.zenledor.model

import androidx.annotation.Keep

import api.ApiSuccess
import api.SpikeApi

import debuglog.DebugLog
import resultlog.SuccessLog
import resultlog.FailureLog

import com.zenledor.SpikeLogger

import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType

import healthdata.HealthConnectManager

import datetime.DateTimeUtils

import java.time.OffsetDateTime

/**
 *  Data type for activities stream data
 */
@Keep
class SpikeActivitiesStreamDataType : SpikeDataType<SpikeActivitiesStreamData>() {


    /**
     * Reads activities-stream records for the range and submits them. It waits for the parsed
     * response and returns it.
     */
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeActivitiesStreamData {
        // The range is split into intervals before reading. The server still gets the original
        // from and to, not the intervals.
        val intervals = DateTimeUtils.splitDateRange(from, to)
        // This is taken before the read and submittedAt after it, so the two times bracket the
        // Health Connect read.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readActivitiesStream(intervals)
        val submittedAt = OffsetDateTime.now()
        // Logging is skipped entirely when logger is null, here and below.
        logger?.let { DebugLog.logValue("SpikeActivitiesStreamDataType.getData() with rawData: ", rawData, it) }
        val result = zenleDor.submitData(
            content = rawData,
            rawDataType = SpikeRawDataType.ACTIVITIES_STREAM,
            dateFrom = from,
            dateTo = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            endUserId = spikeUserId
        )
        // Any result other than ApiSuccess is reported as SpikeServerException. The failure's own
        // type is only logged.
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLog.logResult("SpikeActivitiesStreamDataType.getData() success with result: ", result, it) }
                val response = result.data
                // A response date that is missing stays null and is not filled from the request
                // values. Entries are filtered by the SpikeActivitiesStreamData constructor.
                return SpikeActivitiesStreamData(
                    dateFrom = response.dateFrom?.let { DateTimeUtils.parseDateTime(it, logger) },
                    dateTo = response.dateTo?.let { DateTimeUtils.parseDateTime(it, logger) },
                    endUserId = response.endUserId,
                    sources = response.sources,
                    collectedAt = response.collectedAt?.let {
                        DateTimeUtils.parseDateTime(
                            it,
                            logger
                        )
                    },
                    entries = response.entries
                )
            }
            else -> {
                logger?.let { FailureLog.logResult("SpikeActivitiesStreamDataType.getData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }

    }

    /**
     * Declares the checked exceptions so Java callers must handle them.
     */
    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeInvalidDateRangeException::class,
        SpikeExceptions.SpikePermissionsNotGrantedException::class,
        SpikeExceptions.SpikeServerException::class
    )
    /**
     * Same read and submit steps as getData, but it returns a webhook job instead of the data
     * itself.
     */
    override suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeWebhookJob {
        val intervals = DateTimeUtils.splitDateRange(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readActivitiesStream(intervals)
        val submittedAt = OffsetDateTime.now()
        logger?.let { DebugLog.logValue("SpikeActivitiesStreamDataType.postData() with rawData: ", rawData, it) }
        // Submits through the webhook call, so the data is delivered later to the callback URL.
        val result = zenleDor.submitWebhook(
            content = rawData,
            rawDataType = SpikeRawDataType.ACTIVITIES_STREAM,
            dateFrom = from,
            dateTo = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            endUserId = spikeUserId
        )
        // Every failure maps to SpikeServerException, as in getData.
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLog.logResult("SpikeActivitiesStreamDataType.postData() success with result: ", result, it) }
                val webhookJob = result.data
                // Webhook dates are parsed without a null check, so the response must always
                // contain them. dataType is this instance, so the job records which type produced
                // it.
                return SpikeWebhookJob(
                    uuid = webhookJob.notificationId,
                    dataType = this,
                    submittedAt = DateTimeUtils.parseDateTime(webhookJob.submittedAt, logger),
                    payloadSize = webhookJob.payloadSize,
                    callbackUrl = webhookJob.callbackUrl,
                    dateFrom = DateTimeUtils.parseDateTime(webhookJob.dateFrom, logger),
                    dateTo = DateTimeUtils.parseDateTime(webhookJob.dateTo, logger),
                    collectedAt = DateTimeUtils.parseDateTime(webhookJob.collectedAt, logger)
                )
            }
            else -> {
                logger?.let { FailureLog.logResult("SpikeActivitiesStreamDataType.postData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
