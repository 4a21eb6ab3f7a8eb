/*
 * Holds one day's activity summary as Moshi reads it from JSON, with each snake_case key mapped to
 * a camelCase property. It implements RawHealthData, so it can be handled with the other raw
 * health records, and its type property says which kind it is. Every metric is nullable and
 * defaults to null, so a missing key leaves that property null, while date defaults to an empty
 * string.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenledor.SpikeRawDataType

@Keep
@JsonClass(generateAdapter = true)
data class ActivitiesSummaryRawData(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "avg_hr")
    val avgHr: Long? = null,
    @Json(name = "calories_active")
    val caloriesActive: Double? = null,
    @Json(name = "calories_bmr")
    val caloriesBmr: Double? = null,
    @Json(name = "calories_total")
    val caloriesTotal: Double? = null,
    @Json(name = "distance")
    val distance: Double? = null,
    @Json(name = "elevation")
    val elevation: Int? = null,
    @Json(name = "floors")
    val floors: Int? = null,
    @Json(name = "max_hr")
    val maxHr: Long? = null,
    @Json(name = "min_hr")
    val minHr: Long? = null,
    @Json(name = "resting_hr")
    val restingHr: Long? = null,
    @Json(name = "steps")
    val steps: Long? = null
) : RawHealthData {
    /**
     * Declared in the body, not the constructor, so callers cannot set it and it is always
     * ACTIVITIES_SUMMARY.
     */
    override val type: SpikeRawDataType = SpikeRawDataType.ACTIVITIES_SUMMARY
}
