/*
 * The kind of background, decoded from the lowercase names "none", "image" or "video".
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BackgroundType {
    @SerialName("none") NONE,
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
}
