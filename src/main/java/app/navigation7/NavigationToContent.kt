/*
 * Navigation target with ClickContent's fields: a nullable id and a content type.
 */
package app.navigation7

import app.content.ContentType

data class NavigationToContent(
    val contentId: Long?,
    val contentType: ContentType
) : AbstractItemBase()
