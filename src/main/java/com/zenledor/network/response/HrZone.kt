/*
 * Describes one heart-rate zone: its bounds, its minutes and its name.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HrZone(
    val max: Double?,
    val min: Double?,
    val minutes: Double?,
    val name: String?
)
