package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.SpikeSource
import java.time.OffsetDateTime

/**
 * Common fields of every response; they are private, so subclasses expose only what they declare
 * themselves.
 */
@Keep
abstract class SpikeData(
    private val dateFrom: OffsetDateTime?,
    private val dateTo: OffsetDateTime?,
    private val endUserId: String?,
    private val sources: List<SpikeSource>?,
    private val collectedAt: OffsetDateTime?,
)
