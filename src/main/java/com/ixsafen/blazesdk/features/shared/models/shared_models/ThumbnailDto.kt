package com.ixsafen.blazesdk.features.shared.models.shared_models

/** One thumbnail of an item as sent: its type and its image (app.mapper.ThumbnailMapper). */
data class ThumbnailDto(
    val type: ThumbnailModelTypeDto?,
    val rendition: RenditionDto?,
)
