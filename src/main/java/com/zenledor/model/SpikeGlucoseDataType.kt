/*
 * Reads glucose records from Health Connect for a time window and sends them to the Spike API,
 * either as a direct request whose reply becomes SpikeGlucoseData, or as a webhook submission
 * whose reply becomes a SpikeWebhookJob. Both methods follow the same order: build ranges, stamp
 * collection time, read records, stamp submission time, optionally log, submit, then map an
 * ApiSuccess or throw SpikeServerException on anything else. The optional logger gates every log
 * call.
 */
package com.zenledor.model

import api.ApiSuccess
import api.SpikeApi
import rawdatalog.DebugLogger
import resultlog.FailureLogger
import resultlog.SuccessLogger
import com.zenledor.SpikeLogger
import healthconnect.HealthConnectManager
import datetime.DateTimeUtils

import androidx.annotation.Keep

import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType

import java.time.OffsetDateTime

/**
 * The internal constructor means instances are created only inside the module, and the class holds
 * no fields, so getData and postData carry no state between calls.
 */
@Keep
class SpikeGlucoseDataType internal constructor(): SpikeDataType<SpikeGlucoseData>() {
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeGlucoseData {
        val dateRange = DateTimeUtils.buildRanges(from, to)
        // collectedAt is taken before the Health Connect read and submittedAt after it, so the two
        // stamps bracket the time spent reading records.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readGlucoseRecords(dateRange)
        val submittedAt = OffsetDateTime.now()
        logger?.let {
            DebugLogger.logRawData("SpikeGlucoseDataType.getData() with rawData: ", rawData, it)
        }
        val apiResponse = zenleDor.submitData(
            rawData = rawData,
            type = SpikeRawDataType.GLUCOSE,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )

        // Only ApiSuccess yields data; every other response subtype goes to the else branch and
        // ends in an exception.
        when(apiResponse) {
            is ApiSuccess -> {
                logger?.let {
                    SuccessLogger.logSuccess("SpikeGlucoseDataType.getData() success with result: ", apiResponse, it)
                }

                val responseData = apiResponse.data
                // Each date is parsed only when the response carries it, so a missing dateFrom,
                // dateTo or collectedAt stays null in the result instead of reaching parseDate.
                val dateFrom = responseData.dateFrom?.let { DateTimeUtils.parseDate(it, logger) }
                val dateTo = responseData.dateTo?.let { DateTimeUtils.parseDate(it, logger) }
                val collectedAtDate = responseData.collectedAt?.let { DateTimeUtils.parseDate(it, logger) }

                return SpikeGlucoseData(
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    endUserId = responseData.endUserId,
                    sources = responseData.sources,
                    collectedAt = collectedAtDate,
                    entries = responseData.entries
                )
            }
            else -> {
                logger?.let {
                    FailureLogger.logFailure("SpikeGlucoseDataType.getData() failed with result: ", apiResponse, it)
                }
                // The failure is logged first because the exception is built with no arguments and
                // carries none of the response details itself.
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
        logger: SpikeLogger?
    ): SpikeWebhookJob {
        val dateRange = DateTimeUtils.buildRanges(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readGlucoseRecords(dateRange)
        val submittedAt = OffsetDateTime.now()
        logger?.let {
            DebugLogger.logRawData("SpikeGlucoseDataType.postData() with rawData: ", rawData, it)
        }
        // Same inputs as getData, but sent through submitWebhook, so the reply is mapped to a
        // SpikeWebhookJob instead of glucose entries.
        val apiResponse = zenleDor.submitWebhook(
            rawData = rawData,
            type = SpikeRawDataType.GLUCOSE,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )

        when(apiResponse) {
            is ApiSuccess -> {
                logger?.let {
                    SuccessLogger.logSuccess("SpikeGlucoseDataType.postData() success with result: ", apiResponse, it)
                }

                val responseData = apiResponse.data

                // Unlike getData, the dates here go to parseDate without a null check, and
                // dataType is set to this instance so the job records which type produced it.
                return SpikeWebhookJob(
                    notificationId = responseData.notificationId,
                    dataType = this,
                    submittedAt = DateTimeUtils.parseDate(responseData.submittedAt, logger),
                    payloadSize = responseData.payloadSize,
                    callbackUrl = responseData.callbackUrl,
                    dateFrom = DateTimeUtils.parseDate(responseData.dateFrom, logger),
                    dateTo = DateTimeUtils.parseDate(responseData.dateTo, logger),
                    collectedAt = DateTimeUtils.parseDate(responseData.collectedAt, logger)
                )
            }
            else -> {
                logger?.let {
                    FailureLogger.logFailure("SpikeGlucoseDataType.postData() failed with result: ", apiResponse, it)
                }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
