/*
 * Holds the settings payload read with kotlinx.serialization; each field has a default, so a
 * missing key decodes to that default.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettingsDto(
    val shareMethod: ShareMethodDto = ShareMethodDto.LINK,
    @SerialName("adsFrom")
    val adSource: AdSourceDto = AdSourceDto.NoAds,
    val sharingInstructions: SharingInstructionsDto = SharingInstructionsDto(),
    @SerialName("ads")
    val adConfiguration: AdConfigurationDto = AdConfigurationDto(),
) {
    companion object {
        /**
         * A fully defaulted instance: link sharing and the NoAds source.
         */
        val DEFAULT = SettingsDto()
    }
}
