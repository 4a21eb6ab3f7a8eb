/*
 * Reads heart-rate records from Health Connect for a time window and submits them to the Spike API
 * under the HEART type. getData maps a successful reply into SpikeHeartRateData, while postData
 * sends a webhook submission and maps its reply into a SpikeWebhookJob that points back at this
 * type. Both stamp collection time before the read and submission time after it, log only when a
 * logger is given, and throw SpikeServerException on any reply other than ApiSuccess.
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

@Keep
class SpikeHeartRateDataType internal constructor(): SpikeDataType<SpikeHeartRateData>() {
    /**
     * Returns the parsed reply itself; the class keeps no fields, so each call reads Health
     * Connect and calls the server again.
     */
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeHeartRateData {
        // buildRanges turns the from/to pair into the range argument readHeartRateRecords expects,
        // while from and to themselves are still sent unchanged to the server.
        val dateRange = DateTimeUtils.buildRanges(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readHeartRateRecords(dateRange)
        val submittedAt = OffsetDateTime.now()
        logger?.let {
            DebugLogger.logRawData("SpikeHeartRateDataType.getData() with rawData: ", rawData, it)
        }
        val apiResponse = zenleDor.submitData(
            rawData = rawData,
            type = SpikeRawDataType.HEART,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )

        when(apiResponse) {
            is ApiSuccess -> {
                logger?.let {
                    SuccessLogger.logSuccess("SpikeHeartRateDataType.getData() success with result: ", apiResponse, it)
                }

                val responseData = apiResponse.data
                // Nullable response dates are parsed only when present, so an absent field yields
                // null in SpikeHeartRateData.
                val dateFrom = responseData.dateFrom?.let { DateTimeUtils.parseDate(it, logger) }
                val dateTo = responseData.dateTo?.let { DateTimeUtils.parseDate(it, logger) }
                val collectedAtDate = responseData.collectedAt?.let { DateTimeUtils.parseDate(it, logger) }

                return SpikeHeartRateData(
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
                    FailureLogger.logFailure("SpikeHeartRateDataType.getData() failed with result: ", apiResponse, it)
                }
                // Any non-success reply, whatever its subtype, ends here after the optional
                // failure log.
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
        val rawData = healthConnectManager.readHeartRateRecords(dateRange)
        // Unlike getData, postData writes no raw-data debug log before submitting.
        val submittedAt = OffsetDateTime.now()
        val apiResponse = zenleDor.submitWebhook(
            rawData = rawData,
            type = SpikeRawDataType.HEART,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = submittedAt,
            spikeUserId = spikeUserId
        )

        when(apiResponse) {
            is ApiSuccess -> {
                logger?.let {
                    SuccessLogger.logSuccess("SpikeHeartRateDataType.postData() success with result: ", apiResponse, it)
                }

                val responseData = apiResponse.data

                // The reply's dates go straight to parseDate, and dataType = this ties the job to
                // this heart-rate type instance.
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
                    FailureLogger.logFailure("SpikeHeartRateDataType.postData() failed with result: ", apiResponse, it)
                }
                // Thrown with no arguments, so callers learn only that the submission failed; the
                // details appear only in the logger output.
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
