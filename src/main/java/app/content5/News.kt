/*
 * A news content item that passes its tags and related lists up to ContentItem and builds its
 * display tags once, when it is constructed.
 */
package app.content5

/**
 * For example, tags [display_tag:Top, local] give displayTags [Top], because only prefixed tags
 * are kept.
 */
data class News(
    override val id: Long,
    override val leadMediaUrl: String,
    override val timeStamp: String,
    override val tags: List<String>,
    override val title: String,
    override val description: String,
    override val related: List<String>,
    override val references: List<String>,
    val titleUrlSegment: String,
) : ContentItem(tags, related) {

    // Tags marked with the display prefix, with the prefix removed
    override val displayTags: List<String> = tags
        .filter { it.startsWith("display_tag:") }
        .map { it.substringAfter("display_tag:", it) }

}
