/*
 * Maps action type strings in JSON, such as "externalApp", to enum constants through SerialName.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActionTypeDto {
    @SerialName("web") WEB,
    @SerialName("externalApp") EXTERNAL_APP,
    @SerialName("inApp") IN_APP,
    @SerialName("store") STORE,
    @SerialName("none") NONE
}
