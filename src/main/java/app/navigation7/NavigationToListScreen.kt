/*
 * Navigation target with LoadMore's fields: playlist id, content types and tags.
 */
package app.navigation7

import app.content.ContentType

data class NavigationToListScreen(
    val playlistId: Long,
    val contentType: List<ContentType>,
    val tags: List<String>
) : AbstractItemBase()
