/*
 * Mutable model of one playlist item, whose defaults (id -1, empty path) stand in for keys absent
 * from JSON.
 */
package com.pl.library.cms.content.data.models.playlist

import com.pl.library.cms.content.data.models.Content
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistEntry(
    var id: Long = -1,
    var type: String? = null,
    var response: Content? = null,
    var createdIndex: Long = 0,
    var cmsPath: String = ""
)
