/*
 * Holds the user-facing share and ad settings as a serializable value; since every property has a
 * default, kotlinx.serialization treats each key as optional when decoding.
 */
package com.torsano.data.settings

import com.torsano.remote.dtos.AdConfigurationDto
import com.torsano.remote.dtos.AdSourceDto
import com.torsano.remote.dtos.SettingsDto
import com.torsano.remote.dtos.ShareMethodDto
import com.torsano.remote.dtos.SharingInstructionsDto
import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val shareMethod: ShareMethodDto = ShareMethodDto.MEDIA,
    val adSource: AdSourceDto = AdSourceDto.NoAds,
    val sharingInstructions: SharingInstructionsDto = SharingInstructionsDto(),
    val adConfig: AdConfigurationDto = AdConfigurationDto()
) {
    /**
     * Copies each field from the remote DTO, mapping its adConfiguration to adConfig.
     */
    constructor(settingsDto: SettingsDto) : this(
        shareMethod = settingsDto.shareMethod,
        adSource = settingsDto.adSource,
        sharingInstructions = settingsDto.sharingInstructions,
        adConfig = settingsDto.adConfiguration
    )
}
