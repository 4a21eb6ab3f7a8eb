/*
 * Wraps a list of CMS Video items under a content property.
 */
package com.pl.rwc.core.data.models

import com.pl.library.cms.content.data.models.video.Video

data class VideoResponse(
    val content: List<Video>,
)
