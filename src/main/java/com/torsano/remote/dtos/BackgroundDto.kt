/*
 * Background media info; every field has a default, so an empty object decodes equal to default.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundDto(val url: String? = "", val playcardUrl: String = "", val type: BackgroundType = BackgroundType.NONE) {
    companion object {
        val default = BackgroundDto()
    }
}
