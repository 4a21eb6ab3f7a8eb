/*
 * Decodes the ad source name: "none" gives NoAds and "integratingApp" gives IntegratingApp.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AdSourceDto {
    @SerialName("none")
    NoAds,
    @SerialName("integratingApp")
    IntegratingApp
}
