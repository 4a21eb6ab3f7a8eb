package video

/**
 * A video of the CMS as the video player shows it: its id, title, the web address segment
 * ([slug]) of its page, its tag labels, the player's media id and its thumbnail.
 */
data class Video(
    val id: Long,
    val title: String,
    val slug: String,
    val tags: List<String>,
    val mediaId: String?,
    val thumbnailUrl: String?,
)
