/*
 * A playlist content item with an item count that hands tags and related lists to ContentItem and
 * builds display tags when it is constructed.
 */
package app.content5

/**
 * displayTags sits in the class body, so data class equals ignores it, and copy builds it again
 * from the new tags.
 */
data class Playlist(
    override val id: Long,
    val itemsCount: Int,
    override val leadMediaUrl: String,
    override val timeStamp: String,
    override val tags: List<String>,
    override val title: String,
    override val description: String,
    override val related: List<String>,
    override val references: List<String>
) : ContentItem(tags, related) {
    // Tags marked with the display prefix, with the prefix removed
    override val displayTags: List<String> = tags
        .filter { it.startsWith("display_tag:") }
        .map { it.substringAfter("display_tag:", it) }

}
