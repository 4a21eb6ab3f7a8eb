package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dispositivo asociado a un registro HealthConnect.
 * Schema Spike: HCRecordDevice { manufacturer, model, type }
 */
@Keep
@JsonClass(generateAdapter = true)
data class HCRecordDevice(
    @Json(name = "manufacturer") val manufacturer: String? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "type") val type: Int = 0
) {
    /**
     * The empty companion object gives callers a place to attach extension functions, such as
     * mappers, on HCRecordDevice.
     */
    companion object
}
