/*
 * Wraps one page of Video results with its PageInfo, both nullable, and asks Moshi to generate its
 * JSON adapter.
 */
package com.pl.library.cms.content.data.models.video

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoResponse(
    val pageInfo: PageInfo?,
    val content: Collection<Video>?
)
