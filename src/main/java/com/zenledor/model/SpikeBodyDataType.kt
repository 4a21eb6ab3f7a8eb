/*
 * Reads body records from Health Connect for a time window, submits them to the Spike API, and
 * maps the reply into either a SpikeBodyData snapshot (getData) or a SpikeWebhookJob receipt
 * (postData). Both methods run the same sequence: build ranges, stamp retrievedAt, read, stamp
 * sentAt, log the raw data, submit, then map an ApiSuccess or log and throw on any other result.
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
class SpikeBodyDataType internal constructor() : SpikeDataType<SpikeBodyData>() {

    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeBodyData {
        // Only these derived ranges drive the Health Connect read; the original from and to are
        // still what gets sent to the server.
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        // retrievedAt is taken before the read and sentAt after it, so the two timestamps bracket
        // the read and travel with the payload.
        val retrievedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readBodyData(timeRanges)
        val sentAt = OffsetDateTime.now()

        // Logging happens only when a logger is supplied; with a null logger, nothing in this
        // method logs.
        logger?.let { DebugLogger.logRawData("SpikeBodyDataType.getData() with rawData: ", rawData, it) }
        // Every non-ApiSuccess result, whatever its type, falls through to the else branch.
        return when (val result = zenleDor.submitData(rawData, SpikeRawDataType.BODY, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeBodyDataType.getData() success with result: ", result, it) }
                // Response dates are optional here: a null string stays null and only present
                // strings are parsed, while entries pass through unchanged.
                SpikeBodyData(
                    dateFrom = result.data.dateFrom?.let { DateTimeUtils.parseDate(it, logger) },
                    dateTo = result.data.dateTo?.let { DateTimeUtils.parseDate(it, logger) },
                    endUserId = result.data.endUserId,
                    sources = result.data.sources,
                    collectedAt = result.data.collectedAt?.let { DateTimeUtils.parseDate(it, logger) },
                    entries = result.data.entries,
                )
            }

            else -> {
                // The failure is logged before throwing because the exception carries none of the
                // result's detail.
                logger?.let { FailureLogger.logFailure("SpikeBodyDataType.getData() failed with result: ", result, it) }
                // Callers get a SpikeServerException for any unsuccessful submit rather than a
                // partial or empty SpikeBodyData.
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

    /**
     * Reads the same body data as getData, but submits it through the webhook path and returns a
     * job description instead of the data itself.
     */
    override suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeWebhookJob {
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        val retrievedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readBodyData(timeRanges)
        val sentAt = OffsetDateTime.now()

        logger?.let { DebugLogger.logRawData("SpikeBodyDataType.postData() with rawData: ", rawData, it) }
        return when (val result = zenleDor.submitWebhook(rawData, SpikeRawDataType.BODY, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeBodyDataType.postData() success with result: ", result, it) }
                // Unlike getData, these dates are parsed with no null checks, so the webhook reply
                // must carry submittedAt, dateFrom, dateTo and collectedAt; dataType = this
                // records which type produced the job.
                SpikeWebhookJob(
                    notificationId = result.data.notificationId,
                    dataType = this,
                    submittedAt = DateTimeUtils.parseDate(result.data.submittedAt, logger),
                    payloadSize = result.data.payloadSize,
                    callbackUrl = result.data.callbackUrl,
                    dateFrom = DateTimeUtils.parseDate(result.data.dateFrom, logger),
                    dateTo = DateTimeUtils.parseDate(result.data.dateTo, logger),
                    collectedAt = DateTimeUtils.parseDate(result.data.collectedAt, logger),
                )
            }

            else -> {
                // The failing result is recorded only here, and only when a logger is present.
                logger?.let { FailureLogger.logFailure("SpikeBodyDataType.postData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
