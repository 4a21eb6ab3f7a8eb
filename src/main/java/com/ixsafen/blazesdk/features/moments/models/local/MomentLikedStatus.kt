package com.ixsafen.blazesdk.features.moments.models.local

import androidx.annotation.Keep

/**
 * Pairs a moment id with its like state (table `moments_liked`); holds no sync flag.
 */
@Keep
internal data class MomentLikedStatus(val momentId: String, val isLiked: Boolean)
