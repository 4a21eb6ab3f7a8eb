/*
 * Defines what each health data type implements: getData submits records for a span and returns a
 * typed SpikeData result, and postData submits them for webhook delivery and returns a job.
 */
package com.zenledor.model

import api.SpikeApi
import androidx.annotation.Keep
import com.zenledor.SpikeLogger
import com.zenledor.SpikeExceptions
import healthconnect.HealthConnectManager
import org.json.JSONException
import java.time.OffsetDateTime

/**
 * T ties each subclass to its result type; for example, the calories type yields
 * SpikeCaloriesData.
 */
@Keep
abstract class SpikeDataType<T : SpikeData> {

    /**
     * The logger defaults to null, so callers in this module may omit it and skip all logging.
     */
    internal abstract suspend fun getData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger? = null
    ): T

    @Throws(
        SpikeExceptions.SpikeInvalidCredentialsException::class,
        SpikeExceptions.SpikeInvalidDateRangeException::class,
        SpikeExceptions.SpikePermissionsNotGrantedException::class,
        SpikeExceptions.SpikeServerException::class,
        JSONException::class
    )
    internal abstract suspend fun postData(
        healthConnectManager: HealthConnectManager,
        zenleDor: SpikeApi,
        spikeUserId: String,
        from: OffsetDateTime,
        to: OffsetDateTime,
        logger: SpikeLogger? = null
    ): SpikeWebhookJob
}
