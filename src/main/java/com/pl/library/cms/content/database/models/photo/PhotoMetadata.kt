/*
 * Carries photo metadata, which holds just a nullable photographer name.
 */
package com.pl.library.cms.content.database.models.photo

data class PhotoMetadata(
    val photographer: String?
)
