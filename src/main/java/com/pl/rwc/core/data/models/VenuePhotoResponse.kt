/*
 * Holds venue photos; Gson maps the content key by property name.
 */
package com.pl.rwc.core.data.models

import com.pl.library.cms.content.data.models.photo.Photo

data class VenuePhotoResponse(
    val content: MutableList<Photo>
)
