/*
 * Maps one activity-summary JSON object onto a Kotlin value through a Moshi adapter generated at
 * build time, binding each snake_case key to a camelCase property. Every property is nullable, so
 * a missing or null key parses to null rather than failing the whole object.
 */
package com.zenledor.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class ActivitySummaryResponseData(
	@Json(name = "avg_hr") val avgHr: Int?,
	@Json(name = "avg_stress_level") val avgStressLevel: Int?,
	@Json(name = "calories_active") val caloriesActive: Int?,
	@Json(name = "calories_bmr") val caloriesBmr: Int?,
	@Json(name = "calories_total") val caloriesTotal: Int?,
	@Json(name = "daily_movement") val dailyMovement: Int?,
	@Json(name = "date") val date: String?,
	@Json(name = "distance") val distance: Double?,
	@Json(name = "elevation") val elevation: Int?,
	@Json(name = "floors") val floors: Int?,
	@Json(name = "high") val high: Int?,
	@Json(name = "high_stress_duration") val highStressDuration: Int?,
	@Json(name = "low") val low: Int?,
	@Json(name = "low_stress_duration") val lowStressDuration: Int?,
	@Json(name = "max_hr") val maxHr: Int?,
	@Json(name = "max_stress_level") val maxStressLevel: Int?,
	@Json(name = "medium") val medium: Int?,
	@Json(name = "medium_stress_duration") val mediumStressDuration: Int?,
	@Json(name = "min_hr") val minHr: Int?,
	@Json(name = "resting_hr") val restingHr: Int?,
	@Json(name = "sedentary_minutes") val sedentaryMinutes: Int?,
	@Json(name = "source") val source: String?,
	@Json(name = "steps") val steps: Int?,
	@Json(name = "stress_duration") val stressDuration: Int?,
	@Json(name = "provider_timestamp") val providerTimestamp: String?,
) : SpikeResponseData {
	/**
	 * The class itself sets this tag, the same string on every instance, so callers can tell it
	 * apart behind the SpikeResponseData interface.
	 */
	override val dataType = "ACTIVITIES_SUMMARY"
}
