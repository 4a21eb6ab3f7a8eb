/*
 * Holds one page of playlists and its paging info, read from JSON by Moshi.
 */
package com.pl.library.cms.content.data.models.playlist

import com.pl.library.cms.base.model.PageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistResponse(
    val pageInfo: PageInfo?,
    val content: Collection<Playlist> = emptyList()
)
