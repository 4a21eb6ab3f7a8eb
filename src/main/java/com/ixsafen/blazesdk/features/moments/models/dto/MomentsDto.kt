package com.ixsafen.blazesdk.features.moments.models.dto

import androidx.annotation.Keep

/**
 * One moment of a moments response. The moments' fetches read the body as JSON, and no caller
 * reads this DTO's fields, so it holds none.
 */
@Keep
class MomentsDto
