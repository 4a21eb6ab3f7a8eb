/*
 * Holds story ad settings; missing keys decode to strategy NONE, with zero frequency and zero
 * buffer.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class StoryAdsConfigurationDto(
    val strategy: StoryAdsStrategyDto = StoryAdsStrategyDto.NONE,
    val frequency: Int = 0,
    val buffer: Int = 0,
)
