package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Metadata de un registro individual de HealthConnect.
 * Schema Spike: HCRecordMetadata { clientRecordId, clientRecordVersion, id, lastModifiedTime, recordingMethod, packageName, device }
 */
@Keep
@JsonClass(generateAdapter = true)
data class HCRecordMetadata(
    @Json(name = "clientRecordId") val clientRecordId: String? = null,
    @Json(name = "clientRecordVersion") val clientRecordVersion: Long = 0,
    @Json(name = "id") val id: String = "",
    @Json(name = "lastModifiedTime") val lastModifiedTime: String = "",
    @Json(name = "recordingMethod") val recordingMethod: Int = 0,
    @Json(name = "packageName") val packageName: String = "",
    @Json(name = "device") val device: HCRecordDevice? = null
) {
    /**
     * The empty companion object allows extensions on HCRecordMetadata. Omitted fields decode to
     * defaults: id, lastModifiedTime and packageName become empty strings, while
     * clientRecordVersion and recordingMethod become zero, so absence cannot be told apart from
     * real zero values.
     */
    companion object
}
