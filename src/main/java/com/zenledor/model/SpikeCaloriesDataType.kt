package com.zenledor.model

import api.ApiSuccess
import api.SpikeApi
import androidx.annotation.Keep
import com.zenledor.SpikeLogger
import com.zenledor.SpikeExceptions
import com.zenledor.SpikeRawDataType
import com.zenledor.network.response.SpikeResponse
import com.zenledor.network.response.SpikeWebhookJobResponse
import healthconnect.HealthConnectManager
import utils.DateTimeUtils
import java.time.OffsetDateTime

/**
 * Reads calories from Health Connect for a date range and submits them either for an immediate
 * result (getData) or as a webhook job (postData).
 */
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
        // The range from..to is split by DateTimeUtils before reading; both methods send the
        // original from and to, not the split ranges.
        val timeRanges = DateTimeUtils.buildTimeRanges(from, to)
        // Taken just before the read, so collectedAt precedes spikeSubmittedAt and the gap spans
        // the Health Connect read.
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readCalories(timeRanges)
        val spikeSubmittedAt = OffsetDateTime.now()
        logger?.log(
            "SpikeCaloriesDataType.getData() with rawData: ",
            rawData.toString()
        )
        // spikeUserId is passed positionally after named arguments, so it must stay last for this
        // call to compile.
        val result = zenleDor.submitData(
            rawData = rawData,
            type = SpikeRawDataType.CALORIES,
            spikeDateFrom = from,
            spikeDateTo = to,
            spikeCollectedAt = collectedAt,
            spikeSubmittedAt = spikeSubmittedAt,
            spikeUserId
        )
        // Any result other than ApiSuccess is reported as SpikeServerException, whatever the
        // failure was.
        when (result) {
            is ApiSuccess -> {
                logger?.log(
                    "SpikeCaloriesDataType.getData() success with result: ",
                    result.toString()
                )
                // Unchecked cast: a body of another type throws ClassCastException, not a Spike
                // exception.
                val response = result.body as SpikeResponse
                // Dates missing from the response stay null instead of failing; entries are passed
                // through and narrowed by SpikeCaloriesData.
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
                logger?.log(
                    "SpikeCaloriesDataType.getData() failed with result: ",
                    result.toString()
                )
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

    /**
     * Declares checked exceptions for Java callers; only SpikeServerException is thrown directly
     * here.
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
        val timeRanges = DateTimeUtils.buildTimeRanges(from, to)
        val collectedAt = OffsetDateTime.now()
        val rawData = healthConnectManager.readCalories(timeRanges)
        val spikeSubmittedAt = OffsetDateTime.now()
        logger?.log(
            "SpikeCaloriesDataType.postData() with rawData: ",
            rawData.toString()
        )
        val result = zenleDor.submitWebhookData(
            rawData = rawData,
            type = SpikeRawDataType.CALORIES,
            spikeDateFrom = from,
            spikeDateTo = to,
            spikeCollectedAt = collectedAt,
            spikeSubmittedAt = spikeSubmittedAt,
            spikeUserId
        )
        when (result) {
            is ApiSuccess -> {
                logger?.log(
                    "SpikeCaloriesDataType.postData() success with result: ",
                    result.toString()
                )
                // Unlike getData, every date here is parsed without a null check, so the response
                // is expected to carry all four.
                val response = result.body as SpikeWebhookJobResponse
                // The job keeps a reference to this data type so the caller can tell which kind of
                // data was submitted.
                return SpikeWebhookJob(
                    notificationId = response.notificationId,
                    spikeDataType = this,
                    submittedAt = DateTimeUtils.parseDate(response.submittedAt, logger),
                    size = response.payloadSize,
                    callbackUrl = response.callbackUrl,
                    dateFrom = DateTimeUtils.parseDate(response.dateFrom, logger),
                    dateTo = DateTimeUtils.parseDate(response.dateTo, logger),
                    collectedAt = DateTimeUtils.parseDate(response.collectedAt, logger)
                )
            }

            else -> {
                logger?.log(
                    "SpikeCaloriesDataType.postData() failed with result: ",
                    result.toString()
                )
                throw SpikeExceptions.SpikeServerException()
            }
        }
    }

}
