/*
 * Reads calorie records from Health Connect for a date span and hands them to the Spike API in one
 * of two ways: getData returns the parsed SpikeCaloriesData, and postData returns a
 * SpikeWebhookJob. Both methods run the same steps in the same order: build ranges, stamp
 * collectedAt, read, stamp submittedAt, log the raw data, submit, then either map an ApiSuccess
 * into the model or log and throw SpikeServerException. Logging happens only when a logger is
 * given.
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
class SpikeCaloriesDataType :
    SpikeDataType<SpikeCaloriesData>() {

    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeCaloriesData {
        // The ranges, not from and to directly, choose which records are read, while the unsplit
        // from and to are still what the submission carries.
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        // collectedAt is taken before the read and submittedAt after it, so together they bracket
        // the Health Connect call; moving either line changes the timestamps sent.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readCalories(timeRanges)
        val spikeSubmittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeCaloriesDataType.getData() with rawData: ", rawData, it) }
        // spikeUserId is passed by position after named arguments, which Kotlin accepts only while
        // each named argument sits in its declared position, so reordering submitData's parameters
        // affects this call.
        val result = zenleDor.submitData(
            rawData = rawData,
            type = SpikeRawDataType.CALORIES,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = spikeSubmittedAt,
            spikeUserId
        )
        // Every result other than ApiSuccess, of any kind, becomes the same SpikeServerException,
        // and its details reach only the failure logger.
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeCaloriesDataType.getData() success with result: ", result, it) }
                val response = result.data
                // Each nullable date string stays null rather than being parsed, and entries are
                // passed on as received.
                return SpikeCaloriesData(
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
                logger?.let { FailureLogger.logFailure("SpikeCaloriesDataType.getData() failed with result: ", result, it) }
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
    /**
     * Performs the same read as getData, but the records go to submitWebhook and the result
     * describes a delivery job instead of carrying the data.
     */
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
        val rawData = healthConnectManager.readCalories(timeRanges)
        val spikeSubmittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeCaloriesDataType.postData() with rawData: ", rawData, it) }
        val result = zenleDor.submitWebhook(
            rawData = rawData,
            type = SpikeRawDataType.CALORIES,
            from = from,
            to = to,
            collectedAt = collectedAt,
            submittedAt = spikeSubmittedAt,
            spikeUserId
        )
        when (result) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeCaloriesDataType.postData() success with result: ", result, it) }
                val response = result.data
                // dataType = this lets the job refer back to the calories type that created it.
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
                logger?.let { FailureLogger.logFailure("SpikeCaloriesDataType.postData() failed with result: ", result, it) }
                // The exception is built with no arguments, so the failing result is visible only
                // through the logger call above.
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

}
