/*
 * Sealed root for raw health payloads, each tagged by a JSON-ignored type.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.zenledor.SpikeRawDataType
import com.squareup.moshi.Json

@Keep
sealed interface RawHealthData {
    @Json(ignore = true)
    val type: SpikeRawDataType
}
