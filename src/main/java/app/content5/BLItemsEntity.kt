/*
 * Holds an entry's id, label and content type, with an optional content item.
 */
package app.content5

data class BLItemsEntity(
    val id: Long,
    val label: String,
    val type: ContentType,
    val contentItem: ContentItem?
)
