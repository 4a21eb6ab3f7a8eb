package com.ixsafen.blazesdk.features.videos.models.dto

import androidx.annotation.Keep

/**
 * One video of a videos response. The videos' fetches read the body as JSON, and no caller reads
 * this DTO's fields, so it holds none.
 */
@Keep
internal class VideoDto
