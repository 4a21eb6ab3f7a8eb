package app.content2

/**
 * The CMS's content types as the content loader asks for them: [value] is the type's name in the
 * API's paths and its `contentTypes`/`typeRestriction` queries (content7's labels). Detail is
 * the playlist, whose items a type restriction narrows; VideoSeries a playlist of videos.
 */
enum class ContentType(val value: String) {
    Text("text"),
    Video("video"),
    Detail("playlist"),
    VideoSeries("playlist");

    override fun toString(): String = value
}
