/*
 * Fetches intraday step records from Health Connect for a time window and sends them to the Spike
 * API, either as an immediate submission in getData or as a webhook job in postData. Each method
 * splits the window into ranges, reads the records, and brackets the read with collectedAt and
 * submittedAt timestamps. It then submits with the STEPS_INTRADAY type and converts an ApiSuccess
 * into SpikeStepsIntradayData or SpikeWebhookJob. Any other result is logged when a logger is
 * given and turned into SpikeServerException.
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
import org.json.JSONException
import rawdatalog.DebugLogger
import resultlog.FailureLogger
import resultlog.SuccessLogger
import java.time.OffsetDateTime

/**
 * Data type for intraday steps. Reads the intraday step records for a time range from
 * Health Connect and submits them to the Spike API.
 */
@Keep
class SpikeStepsIntradayDataType : SpikeDataType<SpikeStepsIntradayData>() {
    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?
    ): SpikeStepsIntradayData {
        val ranges = DateTimeUtils.buildRanges(from, to)
        // This is stamped before the read, with submittedAt after it, so both bracket the Health
        // Connect query and are sent along with the records.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readStepsIntraday(ranges)
        val submittedAt = OffsetDateTime.now()

        logger?.let { DebugLogger.logRawData("SpikeStepsIntradayDataType.getData() with rawData: ", rawData, it) }
        val apiResult = zenleDor.submitData(
            rawData,
            SpikeRawDataType.STEPS_INTRADAY,
            from,
            to,
            collectedAt,
            submittedAt,
            spikeUserId
        )
        if (apiResult is ApiSuccess) {
            logger?.let { SuccessLogger.logSuccess("SpikeStepsIntradayDataType.getData() success with result: ", apiResult, it) }
            val response = apiResult.value
            // Arguments are positional. Absent date strings stay null instead of reaching
            // parseDate, and entries are handed over as returned, with SpikeStepsIntradayData
            // turning null into an empty list.
            return SpikeStepsIntradayData(
                response.dateFrom?.let { DateTimeUtils.parseDate(it, logger) },
                response.dateTo?.let { DateTimeUtils.parseDate(it, logger) },
                response.endUserId,
                response.sources,
                response.collectedAt?.let { DateTimeUtils.parseDate(it, logger) },
                response.entries,
            )
        } else {
            logger?.let { FailureLogger.logFailure("SpikeStepsIntradayDataType.getData() failed with result: ", apiResult, it) }
            // The failure is reported as SpikeServerException regardless of why the API call did
            // not succeed.
            throw SpikeExceptions.SpikeServerException()
        }
    }

    /**
     * For Java callers, this list adds JSONException to the exceptions declared by
     * SpikeStepsDataType.postData.
     */
    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeInvalidDateRangeException::class,
        SpikeExceptions.SpikePermissionsNotGrantedException::class,
        SpikeExceptions.SpikeServerException::class,
        JSONException::class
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
        val rawData = healthConnectManager.readStepsIntraday(ranges)
        val submittedAt = OffsetDateTime.now()
        logger?.let { DebugLogger.logRawData("SpikeStepsIntradayDataType.postData() with rawData: ", rawData, it) }
        val apiResult = zenleDor.submitWebhook(
            rawData,
            SpikeRawDataType.STEPS_INTRADAY,
            from,
            to,
            collectedAt,
            submittedAt,
            spikeUserId
        )
        if (apiResult is ApiSuccess) {
            // The success result is logged only when a logger was passed in.
            logger?.let {
                SuccessLogger.logSuccess(
                    "SpikeStepsIntradayDataType.postData() success with result: ",
                    apiResult,
                    it
                )
            }
            val webhookJobResult = apiResult.value
            // Within with, fields such as notificationId and dateFrom come from the response.
            // collectedAt and submittedAt would resolve to this method's local timestamps, so they
            // are qualified with webhookJobResult.
            with(webhookJobResult) {
                val parsedSubmittedAt = DateTimeUtils.parseDate(webhookJobResult.submittedAt, logger)
                // The job records this data type instance. dateFrom and dateTo are passed to
                // parseDate directly, without the null check used in getData.
                return SpikeWebhookJob(
                    notificationId,
                    this@SpikeStepsIntradayDataType,
                    payloadSize,
                    callbackUrl,
                    DateTimeUtils.parseDate(dateFrom, logger),
                    DateTimeUtils.parseDate(dateTo, logger),
                    DateTimeUtils.parseDate(webhookJobResult.collectedAt, logger),
                    parsedSubmittedAt
                )
            }
        } else {
            logger?.let { FailureLogger.logFailure("SpikeStepsIntradayDataType.postData() failed with result: ", apiResult, it) }
            throw SpikeExceptions.SpikeServerException()
        }
    }
}
