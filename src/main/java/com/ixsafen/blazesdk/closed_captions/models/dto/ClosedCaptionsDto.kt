/*
 * Gson-mapped closed-caption entry: one language with its list of caption files, either of which
 * is null when the JSON omits it.
 */
package com.ixsafen.blazesdk.closed_captions.models.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName


@Keep
internal data class ClosedCaptionsDto(
    @SerializedName("files") val files: List<ClosedCaptionsFileDto>?,
    @SerializedName("language") val language: String?
)
