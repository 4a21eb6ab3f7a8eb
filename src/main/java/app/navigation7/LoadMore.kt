/*
 * Playlist id plus content-type and tag lists, matching NavigationToListScreen's fields.
 */
package app.navigation7

import app.content.ContentType

data class LoadMore(
    val playlistId: Long,
    val contentType: List<ContentType>,
    val tags: List<String>
) : AbstractDerivedBase()
