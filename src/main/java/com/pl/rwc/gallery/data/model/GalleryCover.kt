package com.pl.rwc.gallery.data.model

/** A photo gallery as lists show it: its id, title and cover image. */
data class GalleryCover(
    val id: Long,
    val title: String,
    val imageUrl: String?,
)
