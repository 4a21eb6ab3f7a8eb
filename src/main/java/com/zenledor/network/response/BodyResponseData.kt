/*
 * Wraps body measurements, temperature and blood pressure readings from one source, with an
 * integer timezone offset.
 */
package com.zenledor.network.response


import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BodyResponseData(
    @Json(name = "source") val source: String?,
    @Json(name = "timezone_offset") val timezoneOffset: Int?,
    @Json(name = "body_data") val bodyData: BodyData?,
    @Json(name = "temperature_data") val temperatureData: TemperatureData?,
    @Json(name = "blood_pressure_data") val bloodPressureData: List<BloodPressureData>?,
) : SpikeResponseData {
    /**
     * Set in the class body rather than the constructor, so every instance reports BODY.
     */
    override val dataType: String = "BODY"
}
