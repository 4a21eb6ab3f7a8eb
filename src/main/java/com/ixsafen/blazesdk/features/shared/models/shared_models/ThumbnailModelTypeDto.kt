package com.ixsafen.blazesdk.features.shared.models.shared_models

/** The thumbnail types the server sends (app.mapper.ThumbnailMapper maps each to a widget style type). */
enum class ThumbnailModelTypeDto {
    VERTICAL_TWO_BY_THREE,
    SQUARE_ICON,
    MAIN_THUMBNAIL,
    GIF,
    ANIMATED_THUMBNAIL_POSTER,
}
