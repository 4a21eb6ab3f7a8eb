/*
 * Brief record of one exercise session: times, timezone offset, activity name and type, moving
 * time, steps and recording method.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the distance and glucose types, it is public and has no type tag; absent numeric keys
 * stay null, absent strings become empty.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ExerciseShortRawData(
  @Json(name = "time_start") val timeStart: String = "",
  @Json(name = "time_end") val timeEnd: String = "",
  @Json(name = "timezone_offset") val timeZoneOffset: String = "",
  @Json(name = "activity_name") val activityName: String = "",
  @Json(name = "activity_type_id") val activityTypeId: Int? = null,
  @Json(name = "moving_time") val movingTime: Long? = null,
  @Json(name = "steps") val steps: Long? = null,
  @Json(name = "recording_method") val recordingMethod: Int? = null,
  @Json(name = "metadata") val metadata: String = ""
  )
