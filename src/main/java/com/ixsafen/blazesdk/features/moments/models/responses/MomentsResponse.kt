package com.ixsafen.blazesdk.features.moments.models.responses

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsDto
import java.util.Date

/**
 * Data class representing a response containing moments.
 * @property assetsExpiryTime The expiration time of the assets.
 * @property totalItems The total number of items in the response.
 * @property defaultAdsInfo Information about the default ads.
 * @property result The list of [MomentsDto] objects.
 */
@Keep
data class MomentsResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val defaultAdsInfo: AdInfoDto?,
    val result: List<MomentsDto>?,
)
