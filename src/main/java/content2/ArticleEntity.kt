package content2

import app.imagesize.ImageSizeEntity as MediaAsset
import kotlinx.datetime.LocalDateTime

/**
 * Article item, in the order app.mapping3.ArticleEntityMapper builds it. The related items are
 * the article's references; the linked items and the entity of its lead component stand beside
 * them.
 */
data class ArticleEntity(
    override val contentId: Long,
    override val title: String,
    val headline: String,
    val summary: String,
    val primaryImageUrl: String?,
    override val media: MediaAsset?,
    val publishedDate: LocalDateTime?,
    val publishedTimestamp: Long,
    override val tags: List<String>,
    val source: String,
    val relatedItems: List<SimpleContentEntity>,
    val linkedItems: List<SimpleContentEntity>,
    val attributes: Map<String, Any>,
    val subtitle: String,
    val category: String,
    val author: String?,
    override val imageUrl: String?,
    val shareUrl: String,
    val duration: Int?,
    val body: String,
    val leadComponent: ContentEntity,
) : ContentEntity(tags, relatedItems, emptyList(), emptyMap()) {

    // Tags marked with the "display_tag:" prefix, without that prefix, as for videos
    override val displayTags: List<String>
        get() = tags.filter { it.startsWith("display_tag:") }.map { it.removePrefix("display_tag:") }
    override val references: List<SimpleContentEntity>
        get() = relatedItems
    override val related: List<ContentEntity>
        get() = emptyList()
}
