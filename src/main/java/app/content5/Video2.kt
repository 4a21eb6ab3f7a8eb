/*
 * A video content item with a duration and a title URL segment. It hands tags and related lists to
 * ContentItem and builds display tags when it is constructed.
 */
package app.content5

/**
 * For example, tags [display_tag:Live, raw] give displayTags [Live], and an untagged video gets an
 * empty list.
 */
data class Video2(
    override val id: Long,
    val duration: Int,
    override val leadMediaUrl: String,
    override val timeStamp: String,
    override val tags: List<String>,
    override val title: String,
    override val description: String,
    override val related: List<String>,
    override val references: List<String>,
    val titleUrlSegment: String
) : ContentItem(tags, related) {

    // Tags marked with the display prefix, with the prefix removed
    override val displayTags: List<String> = tags
        .filter { it.startsWith("display_tag:") }
        .map { it.substringAfter("display_tag:", it) }

    /**
     * Prints the name Video instead of Video2 and lists every constructor value, but leaves out
     * displayTags.
     */
    override fun toString(): String {
        return "Video(id=$id, duration=$duration, leadMediaUrl=$leadMediaUrl, timeStamp=$timeStamp, tags=$tags, " +
            "title=$title, description=$description, related=$related, references=$references, " +
            "titleUrlSegment=$titleUrlSegment)"
    }

}
