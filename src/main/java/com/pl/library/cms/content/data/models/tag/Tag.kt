package com.pl.library.cms.content.data.models.tag

import com.squareup.moshi.JsonClass

/** A content tag as the CMS sends it. */
@JsonClass(generateAdapter = true)
data class Tag(
    val id: Long = -1,
    val label: String? = null
)
