/*
 * Holds average systolic and diastolic values and the reading count, all nullable.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BloodPressureStats(
    @Json(name = "avg_systolic")
    val avgSystolic: Double? = null,
    @Json(name = "avg_diastolic")
    val avgDiastolic: Double? = null,
    @Json(name = "count")
    val count: Int? = null
)
