package com.ixsafen.blazesdk.user_activity.models.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body listing the moments and pages the user has viewed.
 */
@Keep
data class UserActivityRequest(
    @SerializedName("viewedMoments")
    val viewedMoments: List<String>,
    @SerializedName("viewedPages")
    val viewedPages: List<String>,
)
