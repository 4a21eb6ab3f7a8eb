/*
 * Describes a content click by a nullable id and its content type.
 */
package app.navigation7

import app.content.ContentType

data class ClickContent(
    val contentId: Long?,
    val contentType: ContentType
) : AbstractDerivedBase()
