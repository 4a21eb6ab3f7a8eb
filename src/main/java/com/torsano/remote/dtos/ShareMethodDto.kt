/*
 * Lists the share methods, read from the JSON strings shareLink and shareMedia.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShareMethodDto {
    @SerialName("shareLink")
    LINK,

    @SerialName("shareMedia")
    MEDIA
}
