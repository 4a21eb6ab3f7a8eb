package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.SpikeSource
import java.time.OffsetDateTime

/**
 * Common fields of every response, readable on each subclass beside the entries it declares.
 */
@Keep
abstract class SpikeData(
    val dateFrom: OffsetDateTime?,
    val dateTo: OffsetDateTime?,
    val endUserId: String?,
    val sources: List<SpikeSource>?,
    val collectedAt: OffsetDateTime?,
)
