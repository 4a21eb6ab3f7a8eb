/*
 * Maps the promo payload onto ContentEntity: promoId is the contentId, and the references passed
 * in are both this entity's references and the base constructor's argument.
 */
package content2

import app.imagesize.ImageSizeEntity as MediaAsset
import kotlinx.datetime.LocalDateTime

/** Promo, as app.feed.mapping.ContentEntityMapper builds it: its own text and links, and its promo item's description and media. */
class PromoEntity(
    val promoId: Long,
    override val title: String,
    val subtitle: String,
    val description: String,
    val sourceDescription: String,
    override val media: MediaAsset?,
    val date: LocalDateTime?,
    val publishFrom: Long,
    override val tags: List<String>,
    val promoType: String,
    override val references: List<SimpleContentEntity>,
    related: List<SimpleContentEntity>,
    val metadata: Map<String, Any>,
    val promoUrl: String,
    val linkText: String,
    val links: List<LinkEntity>,
) : ContentEntity(tags, references, emptyList(), emptyMap()) {
    /**
     * The related references are stored here, because the related override returns no entities.
     */
    val relatedItems: List<SimpleContentEntity> = related
    override val contentId: Long get() = promoId
    override val displayTags: List<String> get() = emptyList()
    /**
     * A promo gives no image URL of its own, only media.
     */
    override val imageUrl: String? get() = null
    override val related: List<ContentEntity> get() = emptyList()
}
