/*
 * Model for photo metadata, holding only an optional photographer name.
 */
package com.pl.library.cms.content.data.models.photo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoMetadata(
    val photographer: String?
)
