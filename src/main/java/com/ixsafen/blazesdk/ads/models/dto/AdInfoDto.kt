package com.ixsafen.blazesdk.ads.models.dto

import androidx.annotation.Keep

/**
 * The default ads information of a moments, videos or stories response. Its callers pass it on
 * and read none of its fields, so it holds none.
 */
@Keep
class AdInfoDto
