package content

/**
 * The base of the CMS content payloads (article, photo, playlist, promo, video): the fields every
 * content item carries. The payloads are registered under it in app.serialization.modules, and a
 * field that may hold any of them (a lead media, a playlist item's response, a page of content) is
 * read through app.emoji.reflect.EmojiClassHolder, its polymorphic serializer.
 */
@kotlinx.serialization.Serializable
abstract class AppComponent {
    abstract val id: Long?
    abstract val title: String?
    abstract val subtitle: String?
    abstract val description: String?
    abstract val date: String?
    abstract val language: String?
    abstract val metadata: kotlinx.serialization.json.JsonObject?
    abstract val tags: Collection<Any?>?
    abstract val references: Collection<Any?>?
    abstract val related: List<Any?>?

    /** Only the payloads that carry an image URL of their own (article, photo) give one. */
    open val imageUrl: String?
        get() = null
}
