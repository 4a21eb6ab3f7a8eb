/*
 * How ads are placed in stories, decoded from the lowercase values "none" or "fixed".
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StoryAdsStrategyDto {
    @SerialName("none") NONE,
    @SerialName("fixed") FIXED,
}
