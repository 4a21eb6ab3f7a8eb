/*
 * Reads breathing records from Health Connect for a time window, submits them to the Spike API,
 * and turns the reply into a SpikeBreathingData snapshot (getData) or a SpikeWebhookJob receipt
 * (postData). Each method stamps retrievedAt and sentAt around the read, logs the raw data when a
 * logger is given, submits with SpikeRawDataType.BREATHING, and on any non-success result logs and
 * throws SpikeServerException.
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
class SpikeBreathingDataType internal constructor() : SpikeDataType<SpikeBreathingData>() {

    override suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger?,
    ): SpikeBreathingData {
        // The derived ranges feed only the read, while from and to are forwarded unchanged to the
        // server as the requested window.
        val timeRanges = DateTimeUtils.buildRanges(from, to)
        // The read sits between these two timestamps, so sentAt is never earlier than retrievedAt.
        val retrievedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readBreathingData(timeRanges)
        val sentAt = OffsetDateTime.now()

        logger?.let { DebugLogger.logRawData("SpikeBreathingDataType.getData() with rawData: ", rawData, it) }
        // Any result that is not ApiSuccess is handled by the else branch below.
        return when (val result = zenleDor.submitData(rawData, SpikeRawDataType.BREATHING, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeBreathingDataType.getData() success with result: ", result, it) }
                // Each date is parsed only when present, so missing dates stay null in the
                // returned object; entries are passed through for SpikeBreathingData to narrow.
                SpikeBreathingData(
                    dateFrom = result.data.dateFrom?.let { DateTimeUtils.parseDate(it, logger) },
                    dateTo = result.data.dateTo?.let { DateTimeUtils.parseDate(it, logger) },
                    endUserId = result.data.endUserId,
                    sources = result.data.sources,
                    collectedAt = result.data.collectedAt?.let { DateTimeUtils.parseDate(it, logger) },
                    entries = result.data.entries,
                )
            }

            else -> {
                // The log is the only record of the failing result, since the thrown exception
                // carries no detail from it.
                logger?.let { FailureLogger.logFailure("SpikeBreathingDataType.getData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

    /**
     * Same read as getData, but sent through submitWebhook; the caller receives job metadata
     * rather than breathing entries.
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
        val rawData = healthConnectManager.readBreathingData(timeRanges)
        val sentAt = OffsetDateTime.now()

        logger?.let { DebugLogger.logRawData("SpikeBreathingDataType.postData() with rawData: ", rawData, it) }
        return when (val result = zenleDor.submitWebhook(rawData, SpikeRawDataType.BREATHING, from, to, retrievedAt, sentAt, spikeUserId)) {
            is ApiSuccess -> {
                logger?.let { SuccessLogger.logSuccess("SpikeBreathingDataType.postData() success with result: ", result, it) }
                // All four dates are parsed without null checks, so the webhook response must
                // supply them; dataType = this links the job back to the breathing type.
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
                // The failure is logged before the throw, and only when a logger is given.
                logger?.let { FailureLogger.logFailure("SpikeBreathingDataType.postData() failed with result: ", result, it) }
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }
}
