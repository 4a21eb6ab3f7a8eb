package com.ixsafen.blazesdk.features.shared.models.shared_models

/** A thumbnail's image file as sent: its address. */
data class RenditionDto(
    val url: String?,
)
