/*
 * Holds a BMI value and an optional time series, each null when its JSON key is absent.
 */
package com.zenledor.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class BMIData(
	@Json(name = "value") val value: Double?,
	@Json(name = "timeseries") val timeseries: List<TimeSeriesData>?
)
