package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import bo.c_2

/**
 * The wire values use PascalCase, so matching relies on these serialized names.
 */
@Keep
internal enum class RecommendationsDataSourceRemoteDto {
    @c_2("Trending")
    TRENDING,

    @c_2("ForYou")
    FOR_YOU
}
