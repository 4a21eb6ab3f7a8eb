/*
 * Picks a recommendation feed; Gson matches "Trending" and "ForYou" exactly and returns null for
 * other strings.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class RecommendationsDataSourceRemoteDto {
    @SerializedName("Trending")
    TRENDING,

    @SerializedName("ForYou")
    FOR_YOU
}
