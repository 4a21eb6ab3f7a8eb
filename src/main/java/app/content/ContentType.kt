package app.content

/** The kinds of content a link or a list opens; [typeName] is the type name the content API gives it. */
enum class ContentType(val typeName: String) {
    VideoContent("video"),
    PlaylistContent("playlist"),
    ArticleContent("text"),
    OtherContent("other"),
    DEFAULT("default"),
}
