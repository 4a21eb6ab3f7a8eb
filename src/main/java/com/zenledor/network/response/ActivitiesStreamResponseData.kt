/*
 * Describes the JSON shape of an activity stream reply and lets Moshi decode it through a
 * generated adapter. Each snake_case key is mapped onto a camelCase property by its @Json name.
 * Every property is nullable, so a key that is absent or null leaves that property null instead of
 * failing the parse. Nested lists hold HrZone, Lap and Sample values. The decoded object serves as
 * a SpikeResponseData tagged with a fixed type string.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ActivitiesStreamResponseData(
    @Json(name = "activity_name")
    val activityName: String?,
    @Json(name = "activity_type_id")
    val activityTypeId: String?,
    @Json(name = "average_watts")
    val averageWatts: Int?,
    @Json(name = "avg_hr")
    val avgHr: Int?,
    @Json(name = "avg_hr_variability")
    val avgHrVariability: Int?,
    @Json(name = "avg_speed")
    val avgSpeed: Double?,
    @Json(name = "calories")
    val calories: Int?,
    @Json(name = "device_watts")
    val deviceWatts: Boolean?,
    @Json(name = "distance")
    val distance: Int?,
    @Json(name = "elev_high")
    val elevHigh: Double?,
    @Json(name = "elev_low")
    val elevLow: Double?,
    @Json(name = "hr_zones")
    val hrZones: List<HrZone>?,
    @Json(name = "laps")
    val laps: List<Lap>?,
    @Json(name = "map")
    val map: String?,
    @Json(name = "max_hr")
    val maxHr: Int?,
    @Json(name = "max_pace_in_minutes_per_kilometer")
    val maxPaceInMinutesPerKilometer: Double?,
    @Json(name = "max_speed")
    val maxSpeed: Double?,
    @Json(name = "max_watts")
    val maxWatts: Int?,
    @Json(name = "min_hr")
    val minHr: Int?,
    @Json(name = "moving_time")
    val movingTime: Int?,
    @Json(name = "provider_activity_name")
    val providerActivityName: String?,
    @Json(name = "provider_activity_type_id")
    val providerActivityTypeId: String?,
    @Json(name = "provider_activity_id")
    val providerActivityId: String?,
    @Json(name = "provider_user_id")
    val providerUserId: String?,
    @Json(name = "samples")
    val samples: List<Sample>?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "manual")
    val manual: Boolean?,
    @Json(name = "steps")
    val steps: Int?,
    @Json(name = "time_end")
    val timeEnd: String?,
    @Json(name = "time_start")
    val timeStart: String?,
    @Json(name = "timezone_offset")
    val timezoneOffset: Int?,
    @Json(name = "total_elevation_gain")
    val totalElevationGain: Double?,
    @Json(name = "total_elevation_loss")
    val totalElevationLoss: Double?,
    @Json(name = "weighted_average_watts")
    val weightedAverageWatts: Int?,
    @Json(name = "original_source")
    val originalSource: List<String>?
) : SpikeResponseData {
    // The tag is set in the class body, not taken from the constructor, so it is the same constant
    // for every instance and never comes from the decoded JSON.
    override val dataType = "ACTIVITIES_STREAM"
}
