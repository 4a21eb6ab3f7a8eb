/*
 * Gson-mapped caption file entry: its URL and file size, each null when the JSON omits it.
 */
package com.ixsafen.blazesdk.closed_captions.models.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName


@Keep
internal data class ClosedCaptionsFileDto(
    @SerializedName("url") val url: String?,
    @SerializedName("fileSize") val fileSize: Float?,
)
