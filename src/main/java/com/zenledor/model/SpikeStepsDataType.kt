/*
 * Fetches step records from Health Connect for a time window and sends them to the Spike API.
 * getData returns the parsed step data, and postData registers a webhook job and returns its
 * details. Both methods run the same sequence: split the window with DateTimeUtils.buildRanges,
 * read the steps, stamp collection and submission times around the read, and submit. An ApiSuccess
 * is then mapped into a model object, and any other result throws SpikeServerException. Logging
 * happens only when a SpikeLogger is passed.
 */
package com.zenledor.model

import androidx.annotation.Keep
import api.ApiSuccess
import api.SpikeApi
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import datetime.DateTimeUtils
import healthconnect.HealthConnectManager
import com.zenledor.SpikeLogger
import rawdatalog.DebugLogger
import resultlog.FailureLogger
import resultlog.SuccessLogger
import java.time.OffsetDateTime

/**
 * Data type for steps. Reads the step records for a time range from Health Connect and
 * submits them to the Spike API.
 */
@Keep
class SpikeStepsDataType : SpikeDataType<SpikeStepsData>() {
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeStepsData {
        val ranges = DateTimeUtils.buildRanges(from, to)
        // This is taken before the read and submittedAt after it, so the two times bracket the
        // Health Connect query that is sent with the data.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readSteps(ranges)
        val submittedAt = OffsetDateTime.now()
        // Raw records are logged before submission, and only when a logger is supplied; with a
        // null logger nothing is logged.
        logger?.let { DebugLogger.logRawData("SpikeStepsDataType.getData() with rawData: ", rawData, it) }
        val apiResult = zenleDor.submitData(
            rawData,
            SpikeRawDataType.STEPS,
            from,
            to,
            collectedAt,
            submittedAt,
            spikeUserId
        )
        if (apiResult is ApiSuccess) {
            logger?.let { SuccessLogger.logSuccess("SpikeStepsDataType.getData() success with result: ", apiResult, it) }
            val stepsResult = apiResult.value
            // Each date string is parsed only when present, so a missing date in the response
            // becomes null in SpikeStepsData instead of being passed to parseDate.
            return SpikeStepsData(
                dateFrom = stepsResult.dateFrom?.let { DateTimeUtils.parseDate(it, logger) },
                dateTo = stepsResult.dateTo?.let { DateTimeUtils.parseDate(it, logger) },
                endUserId = stepsResult.endUserId,
                sources = stepsResult.sources,
                collectedAt = stepsResult.collectedAt?.let { DateTimeUtils.parseDate(it, logger) },
                entries = stepsResult.entries,
            )
        } else {
            // Every result other than ApiSuccess ends here, whatever its cause, and the caller
            // sees only SpikeServerException.
            logger?.let { FailureLogger.logFailure("SpikeStepsDataType.getData() failed with result: ", apiResult, it) }
            throw SpikeExceptions.SpikeServerException()
        }
    }

    /**
     * Declares these exceptions for Java callers; Kotlin itself does not enforce them.
     */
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
        val ranges = DateTimeUtils.buildRanges(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readSteps(ranges)
        val submittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeStepsDataType.postData() with rawData: ", rawData, it) }
        val apiResult = zenleDor.submitWebhook(
            rawData,
            SpikeRawDataType.STEPS,
            from,
            to,
            collectedAt,
            submittedAt,
            spikeUserId
        )
        if (apiResult is ApiSuccess) {
            logger?.let { SuccessLogger.logSuccess("SpikeStepsDataType.postData() success with result: ", apiResult, it) }
            val webhookJobResult = apiResult.value
            // Inside with, unqualified names resolve to the response fields. The exceptions are
            // collectedAt and submittedAt, where this method's local timestamps take precedence,
            // so those two are read through webhookJobResult explicitly.
            with(webhookJobResult) {
                val parsedSubmittedAt = DateTimeUtils.parseDate(webhookJobResult.submittedAt, logger)
                // this@SpikeStepsDataType is needed because plain this is the response here.
                // Unlike getData, the dates go to parseDate without a null check.
                return SpikeWebhookJob(
                    notificationId,
                    this@SpikeStepsDataType,
                    payloadSize,
                    callbackUrl,
                    DateTimeUtils.parseDate(dateFrom, logger),
                    DateTimeUtils.parseDate(dateTo, logger),
                    DateTimeUtils.parseDate(webhookJobResult.collectedAt, logger),
                    parsedSubmittedAt
                )
            }
        } else {
            logger?.let { FailureLogger.logFailure("SpikeStepsDataType.postData() failed with result: ", apiResult, it) }
            throw SpikeExceptions.SpikeServerException()
        }
    }
}
