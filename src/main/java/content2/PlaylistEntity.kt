package content2

import app.imagesize.ImageSizeEntity as MediaAsset
import kotlinx.datetime.LocalDateTime

/**
 * Playlist, as app.content.mapping.ContentEntityMapper builds it: its cover item's image and media,
 * its mapped items and, in simpleItems, a reference to each item. The related references are kept
 * in relatedItems.
 */
class PlaylistEntity(
    val id: Long,
    override val title: String,
    val description: String,
    override val imageUrl: String?,
    override val media: MediaAsset?,
    val date: LocalDateTime?,
    val publishFrom: Long,
    val subtitle: String,
    val coverItem: ContentEntity?,
    override val tags: List<String>,
    val language: String,
    val images: List<SimpleContentEntity>,
    val items: List<ContentEntity>,
    val metadata: Map<String, Any>,
    val simpleItems: List<SimpleContentEntity>,
    related: List<SimpleContentEntity>,
) : ContentEntity(tags, images, emptyList(), emptyMap()) {
    val relatedItems: List<SimpleContentEntity> = related
    override val contentId: Long get() = id
    override val displayTags: List<String> get() = emptyList()
    override val references: List<SimpleContentEntity> get() = images
    override val related: List<ContentEntity> get() = emptyList()
}
